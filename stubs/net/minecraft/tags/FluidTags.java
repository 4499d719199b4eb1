// Stand-in for Minecraft's FluidTags, written from PillagerControl's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> WATER =
            TagKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("fluid")),
                    ResourceLocation.withDefaultNamespace("water"));

    private FluidTags() {
    }
}
