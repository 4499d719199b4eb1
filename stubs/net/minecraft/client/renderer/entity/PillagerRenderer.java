// Stand-in for Minecraft's PillagerRenderer, written from PillagerControl's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.monster.*;

public class PillagerRenderer extends MobRenderer<Pillager, IllagerModel<Pillager>> {
  private static final ResourceLocation TEXTURE = ResourceLocation.withDefaultNamespace("textures/entity/illager/pillager.png");

  public PillagerRenderer(EntityRendererProvider.Context context) {
    // No shadow radius is passed here, while Minecraft's renderer gives the pillager one.
    super(context, new IllagerModel<>(context.bakeLayer(ModelLayers.PILLAGER)));
    addLayer(new ItemInHandLayer<>(this, context.getItemInHandRenderer()));
  }

  @Override
  public ResourceLocation getTextureLocation(Pillager pillager) { return TEXTURE; }
}
