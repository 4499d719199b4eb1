// Stand-in for Minecraft's FluidTags, written from PillagerControl's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;

public final class FluidTags {
  public static final TagKey<Fluid> WATER =
      TagKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("fluid")),
          ResourceLocation.withDefaultNamespace("water"));

  private FluidTags() { }
}
