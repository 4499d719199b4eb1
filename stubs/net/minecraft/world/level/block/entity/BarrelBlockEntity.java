// Stand-in for Minecraft's BarrelBlockEntity, written from PillagerControl's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

/**
 * This stub extends ChestBlockEntity, unlike Minecraft's barrel, so it is named "container.chest"
 * and passes instanceof ChestBlockEntity.
 */
public class BarrelBlockEntity extends ChestBlockEntity {
  public BarrelBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.BARREL, pos, state); }
}
