// Stand-in for Minecraft's Shapes, written from PillagerControl's calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.*;

public final class Shapes {
  private static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));

  private Shapes() { }

  public static VoxelShape block() { return BLOCK; }
}
