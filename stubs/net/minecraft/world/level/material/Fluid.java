// Stand-in for Minecraft's Fluid, written from PillagerControl's calls.
package net.minecraft.world.level.material;

import java.util.*;

import net.minecraft.tags.*;

public class Fluid {
  private final Set<TagKey<Fluid>> tags;
  private final FluidState defaultState = new FluidState(this);

  /** The tags are what the fluid tag data gives this fluid. */
  @SafeVarargs
  public Fluid(TagKey<Fluid>... tags) { this.tags = Set.of(tags); }

  public FluidState defaultFluidState() { return defaultState; }

  boolean isIn(TagKey<Fluid> tag) { return tags.contains(tag); }
}
