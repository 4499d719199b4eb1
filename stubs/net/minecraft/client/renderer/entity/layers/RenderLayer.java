// Stand-in for Minecraft's RenderLayer, written from PillagerControl's calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;

/**
 * Exposes only the parent model, while Minecraft's RenderLayer also offers texture lookup and
 * cutout-model helpers.
 */
public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
  private final RenderLayerParent<T, M> parent;

  protected RenderLayer(RenderLayerParent<T, M> parent) { this.parent = parent; }

  public M getParentModel() { return parent.getModel(); }

  public abstract void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
      float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);
}
