// Stand-in for Minecraft's PathNavigation, written from PillagerControl's calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

import org.jetbrains.annotations.*;

/**
 * Walks straight through blocks, and moveTo always succeeds, while Minecraft pathfinds and fails
 * when there is no path.
 */
public class PathNavigation {
  /** Blocks a mob walks per tick at speed 1. */
  private static final double STEP = 0.25;

  private final Mob mob;
  @Nullable
  private Vec3 target;
  private double speed;

  public PathNavigation(Mob mob) { this.mob = mob; }

  public boolean moveTo(double x, double y, double z, double speed) {
    this.target = new Vec3(x, y, z);
    this.speed = speed;
    return true;
  }

  public boolean moveTo(Entity entity, double speed) {
    return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
  }

  public void stop() { target = null; }

  public boolean isDone() { return target == null; }

  public void tick() {
    if (target == null) return;
    Vec3 toTarget = target.subtract(mob.position());
    double step = STEP * speed;
    if (toTarget.length() <= step) {
      mob.setPos(target);
      target = null;
    } else {
      mob.setPos(mob.position().add(toTarget.normalize().scale(step)));
    }
  }
}
