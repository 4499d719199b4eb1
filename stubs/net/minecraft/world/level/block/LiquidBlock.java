// Stand-in for Minecraft's LiquidBlock, written from PillagerControl's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
  private final Fluid fluid;

  public LiquidBlock(Fluid fluid, Properties properties) {
    super(properties);
    this.fluid = fluid;
  }

  /**
   * The level property is ignored here, so every liquid block gives the source state, unlike
   * Minecraft's, which picks a flowing state from that level.
   */
  @Override
  protected FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
}
