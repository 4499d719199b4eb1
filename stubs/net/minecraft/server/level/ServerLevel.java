// Stand-in for Minecraft's ServerLevel, written from PillagerControl's calls.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final List<ServerPlayer> players = new ArrayList<>();
  /** Every particle sent to clients, by type. */
  public final List<ParticleOptions> particles = new ArrayList<>();

  public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
    super(false, dimension, RandomSource.create(seed));
    this.server = server;
  }

  public MinecraftServer getServer() { return server; }

  @Override
  public List<ServerPlayer> players() { return players; }

  /** A new entity is tracked by every player here; a new player tracks every entity here. */
  @Override
  public boolean addFreshEntity(Entity entity) {
    if (!super.addFreshEntity(entity)) return false;
    if (entity instanceof ServerPlayer player) {
      players.add(player);
      for (Entity other : getAllEntities()) { if (other != player) player.startTracking(other); }
    } else {
      for (ServerPlayer player : players) player.startTracking(entity);
    }
    return true;
  }

  public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                            double dx, double dy, double dz, double speed) {
    for (int i = 0; i < count; i++) particles.add(particle);
    return count;
  }
}
