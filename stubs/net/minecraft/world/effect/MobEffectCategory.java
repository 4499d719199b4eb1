// Stand-in for Minecraft's MobEffectCategory, written from PillagerControl's calls.
package net.minecraft.world.effect;

public enum MobEffectCategory {
  BENEFICIAL, HARMFUL, NEUTRAL
}
