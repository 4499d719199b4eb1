// Stand-in for Minecraft's ClientLevel, written from PillagerControl's calls.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.core.particles.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ClientLevel extends Level {
  /** Every particle added, with where it was added. */
  public final List<Particle> particles = new ArrayList<>();

  public ClientLevel() { super(true, Level.OVERWORLD, RandomSource.create(0L)); }

  public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    particles.add(new Particle(particle, new Vec3(x, y, z)));
  }

  /**
   * Always empty here, while Minecraft's ClientLevel lists the players loaded on the client.
   */
  @Override
  public List<? extends Player> players() { return List.of(); }

  public record Particle(ParticleOptions type, Vec3 pos) { }
}
