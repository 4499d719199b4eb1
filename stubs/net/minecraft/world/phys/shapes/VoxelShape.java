// Stand-in for Minecraft's VoxelShape, written from PillagerControl's calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.*;

public final class VoxelShape {
  private final AABB bounds;

  public VoxelShape(AABB bounds) { this.bounds = bounds; }

  public AABB bounds() { return bounds; }
}
