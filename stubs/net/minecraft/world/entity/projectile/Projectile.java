// Stand-in for Minecraft's Projectile, written from PillagerControl's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;

import org.jetbrains.annotations.*;

public abstract class Projectile extends Entity {
  private static final double GRAVITY = 0.05;
  @Nullable
  private final Entity owner;
  private Vec3 deltaMovement = Vec3.ZERO;

  protected Projectile(EntityType<? extends Projectile> type, Level level, @Nullable Entity owner) {
    super(type, level);
    this.owner = owner;
  }

  @Nullable
  public Entity getOwner() { return owner; }

  /**
   * The inaccuracy argument is ignored, so shots fly exactly along the vector, while Minecraft
   * adds random spread scaled by it.
   */
  public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
    deltaMovement = new Vec3(x, y, z).normalize().scale(velocity);
  }

  @Override
  public void tick() {
    super.tick();
    Vec3 next = position().add(deltaMovement);
    HitResult hit = null;
    for (LivingEntity living : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(deltaMovement.length() + 0.3))) {
      if (living != owner && living.getBoundingBox().inflate(0.3).intersects(new net.minecraft.world.phys.AABB(next.x, next.y, next.z, next.x, next.y, next.z))) {
        hit = new net.minecraft.world.phys.EntityHitResult(living, next);
        break;
      }
    }
    BlockPos nextBlock = BlockPos.containing(next);
    if (hit == null && !level().getBlockState(nextBlock).isAir() && level().getFluidState(nextBlock).isEmpty()) {
      hit = new BlockHitResult(next, Direction.UP, nextBlock, false);
    }
    setPos(next);
    deltaMovement = deltaMovement.add(0, -GRAVITY, 0).scale(0.99);
    if (hit != null && !NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit)).isCanceled()) {
      onHit(hit);
    }
  }

  protected abstract void onHit(HitResult result);
}
