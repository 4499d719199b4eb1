// Stand-in for Minecraft's SimpleParticleType, written from PillagerControl's calls.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
  public SimpleParticleType(String name) { super(name); }

  @Override
  public SimpleParticleType getType() { return this; }
}
