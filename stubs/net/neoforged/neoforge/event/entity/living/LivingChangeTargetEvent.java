// Stand-in for NeoForge's LivingChangeTargetEvent, written from PillagerControl's calls.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

import org.jetbrains.annotations.*;

public class LivingChangeTargetEvent extends Event implements ICancellableEvent {
  private final LivingEntity entity;
  /**
   * No setter exists in this stub, so the target never changes after construction; NeoForge lets
   * handlers replace it with setNewAboutToBeSetTarget.
   */
  @Nullable
  private LivingEntity newTarget;

  public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity newTarget) {
    this.entity = entity;
    this.newTarget = newTarget;
  }

  public LivingEntity getEntity() { return entity; }

  @Nullable
  public LivingEntity getNewAboutToBeSetTarget() { return newTarget; }
}
