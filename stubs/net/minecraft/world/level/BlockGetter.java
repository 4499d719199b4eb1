// Stand-in for Minecraft's BlockGetter, written from PillagerControl's calls.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

import org.jetbrains.annotations.*;

public interface BlockGetter {
  BlockState getBlockState(BlockPos pos);

  @Nullable
  BlockEntity getBlockEntity(BlockPos pos);

  /**
   * The default reads the block state's fluid, while Minecraft leaves this method abstract.
   */
  default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
}
