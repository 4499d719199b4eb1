// Stand-in for Minecraft's ParticleOptions, written from PillagerControl's calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
  ParticleType<?> getType();
}
