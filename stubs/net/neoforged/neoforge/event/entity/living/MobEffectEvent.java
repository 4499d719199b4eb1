// Stand-in for NeoForge's MobEffectEvent, written from PillagerControl's calls.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

import org.jetbrains.annotations.*;

public abstract class MobEffectEvent extends Event {
  private final LivingEntity entity;
  private final MobEffectInstance effectInstance;

  protected MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) {
    this.entity = entity;
    this.effectInstance = effectInstance;
  }

  public LivingEntity getEntity() { return entity; }

  public MobEffectInstance getEffectInstance() { return effectInstance; }

  /** Asked before an effect is added; DO_NOT_APPLY refuses it. */
  public static class Applicable extends MobEffectEvent {
    private Result result = Result.DEFAULT;

    public Applicable(LivingEntity entity, MobEffectInstance effectInstance) {
      super(entity, effectInstance);
    }

    public Result getResult() { return result; }

    public void setResult(Result result) { this.result = result; }

    public enum Result {
      APPLY, DEFAULT, DO_NOT_APPLY
    }
  }

  /** Fired once an effect has been added. */
  public static class Added extends MobEffectEvent {
    public Added(LivingEntity entity, MobEffectInstance newEffectInstance) { super(entity, newEffectInstance); }
  }
}
