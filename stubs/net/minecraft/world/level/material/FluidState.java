// Stand-in for Minecraft's FluidState, written from PillagerControl's calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.*;

public final class FluidState {
  private final Fluid fluid;

  FluidState(Fluid fluid) { this.fluid = fluid; }

  public Fluid getType() { return fluid; }

  public boolean is(TagKey<Fluid> tag) { return fluid.isIn(tag); }

  public boolean isEmpty() { return fluid == Fluids.EMPTY; }
}
