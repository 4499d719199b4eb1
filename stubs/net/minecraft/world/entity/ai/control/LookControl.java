// Stand-in for Minecraft's LookControl, written from PillagerControl's calls. The mob turns at once.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
  private final Mob mob;

  public LookControl(Mob mob) { this.mob = mob; }

  public void setLookAt(double x, double y, double z) {
    mob.yRot = (float) Math.toDegrees(Math.atan2(z - mob.getZ(), x - mob.getX())) - 90.0F;
  }

  public void setLookAt(Entity entity) { setLookAt(entity.getX(), entity.getEyeY(), entity.getZ()); }

  public void setLookAt(Entity entity, float maxYRot, float maxXRot) { setLookAt(entity); }
}
