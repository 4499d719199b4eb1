// Stand-in for NeoForge's ProjectileImpactEvent, written from PillagerControl's calls.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;

public class ProjectileImpactEvent extends Event implements ICancellableEvent {
  private final Projectile projectile;
  private final HitResult ray;

  public ProjectileImpactEvent(Projectile projectile, HitResult ray) {
    this.projectile = projectile;
    this.ray = ray;
  }

  public Projectile getProjectile() { return projectile; }

  public HitResult getRayTraceResult() { return ray; }
}
