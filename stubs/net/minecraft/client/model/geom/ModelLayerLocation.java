// Stand-in for Minecraft's ModelLayerLocation, written from PillagerControl's calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public record ModelLayerLocation(ResourceLocation model, String layer) { }
