// Stand-in for Minecraft's BlockHitResult, written from PillagerControl's calls.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
  private final Direction direction;
  private final BlockPos blockPos;

  /**
   * Discards inside, which Minecraft keeps for isInside().
   */
  public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
    super(location);
    this.direction = direction;
    this.blockPos = blockPos;
  }

  public BlockPos getBlockPos() { return blockPos; }
}
