// Stand-in for Minecraft's TargetGoal, written from PillagerControl's calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.*;

public abstract class TargetGoal extends Goal {
  protected final Mob mob;
  protected final boolean mustSee;

  public TargetGoal(Mob mob, boolean mustSee) {
    this.mob = mob;
    this.mustSee = mustSee;
  }

  /**
   * Only a null or dead target ends it, while Minecraft also checks teams, follow range and sight.
   */
  @Override
  public boolean canContinueToUse() {
    LivingEntity target = mob.getTarget();
    return target != null && target.isAlive();
  }

  @Override
  public void stop() { mob.setTarget(null); }
}
