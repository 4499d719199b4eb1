// Stand-in for Minecraft's MobEffectInstance, written from PillagerControl's calls.
package net.minecraft.world.effect;

import net.minecraft.core.*;

/**
 * Holds no amplifier or flags, unlike Minecraft's MobEffectInstance.
 */
public class MobEffectInstance {
  private final Holder<MobEffect> effect;
  private final int duration;

  public MobEffectInstance(Holder<MobEffect> effect, int duration) {
    this.effect = effect;
    this.duration = duration;
  }

  public Holder<MobEffect> getEffect() { return effect; }

  public int getDuration() { return duration; }
}
