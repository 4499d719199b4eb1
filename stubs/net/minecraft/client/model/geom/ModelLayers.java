// Stand-in for Minecraft's ModelLayers, written from PillagerControl's calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public final class ModelLayers {
  public static final ModelLayerLocation PILLAGER =
      new ModelLayerLocation(ResourceLocation.withDefaultNamespace("pillager"), "main");

  private ModelLayers() { }
}
