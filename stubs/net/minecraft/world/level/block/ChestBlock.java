// Stand-in for Minecraft's ChestBlock and BarrelBlock, written from PillagerControl's calls.
package net.minecraft.world.level.block;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

/**
 * Minecraft's chest has facing, type and waterlogged properties and its barrel facing and open;
 * none exist here.
 */
public class ChestBlock extends BaseEntityBlock {
  private final BiFunction<BlockPos, BlockState, BlockEntity> factory;

  public ChestBlock(Properties properties, BiFunction<BlockPos, BlockState, BlockEntity> factory) {
    super(properties);
    this.factory = factory;
  }

  @Override
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return factory.apply(pos, state); }

  @Override
  protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
    if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof BaseContainerBlockEntity container) {
      Containers.dropContents(level, pos, container);
    }
    super.onRemove(state, level, pos, newState, movedByPiston);
  }
}
