// Stand-in for Minecraft's LookControl, written from PillagerControl's calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

import org.jetbrains.annotations.*;

public class LookControl {
  private final Mob mob;
  @Nullable
  private Vec3 wanted;

  public LookControl(Mob mob) { this.mob = mob; }

  public void setLookAt(double x, double y, double z) {
    wanted = new Vec3(x, y, z);
    mob.yRot = (float) Math.toDegrees(Math.atan2(z - mob.getZ(), x - mob.getX())) - 90.0F;
  }

  public void setLookAt(Entity entity) { setLookAt(entity.getX(), entity.getEyeY(), entity.getZ()); }

  public void setLookAt(Entity entity, float maxYRot, float maxXRot) { setLookAt(entity); }

}
