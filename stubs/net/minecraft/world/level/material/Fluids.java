// Stand-in for Minecraft's Fluids, written from PillagerControl's calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.*;

public final class Fluids {
  public static final Fluid EMPTY = new Fluid();
  public static final Fluid WATER = new Fluid(FluidTags.WATER);

  private Fluids() { }
}
