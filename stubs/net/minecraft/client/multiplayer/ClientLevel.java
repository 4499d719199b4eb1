// Stand-in for Minecraft's ClientLevel: the client's level, with particles recorded.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends Level {
    /** Every particle added, with where it was added. */
    public final List<Particle> particles = new ArrayList<>();

    public ClientLevel() {
        super(true, Level.OVERWORLD, RandomSource.create(0L));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(particle, new Vec3(x, y, z)));
    }

    @Override
    public List<? extends Player> players() {
        return List.of();
    }

    public record Particle(ParticleOptions type, Vec3 pos) {
    }
}
