// Stand-in for Minecraft's EntityRendererProvider, written from PillagerControl's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
  EntityRenderer<T> create(Context context);

  class Context {
    private final EntityModelSet modelSet;
    private final ItemInHandRenderer itemInHandRenderer;

    /**
     * Holds only two parts, while Minecraft's Context also carries render dispatchers, resource
     * manager and font.
     */
    public Context(EntityModelSet modelSet, ItemInHandRenderer itemInHandRenderer) {
      this.modelSet = modelSet;
      this.itemInHandRenderer = itemInHandRenderer;
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) { return modelSet.bakeLayer(layer); }

    public EntityModelSet getModelSet() { return modelSet; }

    public ItemInHandRenderer getItemInHandRenderer() { return itemInHandRenderer; }
  }
}
