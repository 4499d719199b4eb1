// Stand-in for Minecraft's ParticleTypes, written from PillagerControl's calls.
package net.minecraft.core.particles;

public final class ParticleTypes {
  public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType("happy_villager");
  public static final SimpleParticleType ANGRY_VILLAGER = new SimpleParticleType("angry_villager");
  public static final SimpleParticleType HEART = new SimpleParticleType("heart");
  public static final SimpleParticleType FISHING = new SimpleParticleType("fishing");
  public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
  public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>("item");

  private ParticleTypes() { }
}
