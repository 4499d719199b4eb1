// Stand-in for Minecraft's EntityModelSet, written from PillagerControl's calls.
package net.minecraft.client.model.geom;

import java.util.*;

import net.minecraft.client.model.geom.builders.*;

public class EntityModelSet {
  private final Map<ModelLayerLocation, LayerDefinition> layers;

  public EntityModelSet(Map<ModelLayerLocation, LayerDefinition> layers) { this.layers = layers; }

  public ModelPart bakeLayer(ModelLayerLocation location) {
    LayerDefinition layer = layers.get(location);
    if (layer == null) throw new IllegalArgumentException("No model for layer " + location);
    return layer.bakeRoot();
  }
}
