// Stand-in for Minecraft's DamageSource, written from PillagerControl's calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

import org.jetbrains.annotations.*;

public class DamageSource {
  @Nullable
  private final Entity entity;

  public DamageSource(@Nullable Entity entity) { this.entity = entity; }

  /** The entity responsible for the damage. */
  @Nullable
  public Entity getEntity() { return entity; }
}
