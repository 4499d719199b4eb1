// Stand-in for Minecraft's AABB, written from PillagerControl's calls.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class AABB {
  public final double minX, minY, minZ, maxX, maxY, maxZ;

  public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
    this.minX = Math.min(x1, x2);
    this.minY = Math.min(y1, y2);
    this.minZ = Math.min(z1, z2);
    this.maxX = Math.max(x1, x2);
    this.maxY = Math.max(y1, y2);
    this.maxZ = Math.max(z1, z2);
  }

  public AABB(BlockPos pos) {
    this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
  }

  public AABB inflate(double amount) {
    return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
  }

  public boolean intersects(AABB o) {
    return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
  }
}
