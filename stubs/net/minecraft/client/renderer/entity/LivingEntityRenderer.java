// Stand-in for Minecraft's LivingEntityRenderer, written from PillagerControl's calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;

import java.util.*;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.world.entity.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
    implements RenderLayerParent<T, M> {
  protected M model;
  protected final List<RenderLayer<T, M>> layers = new ArrayList<>();
  /** Whether the last entity rendered was shaking (its body then jitters about its yaw). */
  public boolean shaking;

  protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) {
    super(context);
    this.model = model;
  }

  public final boolean addLayer(RenderLayer<T, M> layer) { return layers.add(layer); }

  @Override
  public M getModel() { return model; }

  protected boolean isShaking(T entity) { return false; }

  protected void setupRotations(T entity, PoseStack poseStack, float bob, float yBodyRot, float partialTick, float scale) {
    // Minecraft adds cos(tickCount × 3.25) × π × 0.4 degrees to the yaw when shaking and also
    // handles the dying, sleeping and spin-attack poses; this stub uses sin(bob × 3) × 3 and none
    // of those poses.
    if (isShaking(entity)) yBodyRot += (float) Math.sin(bob * 3.0F) * 3.0F;
    poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - yBodyRot));
  }

  @Override
  public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    float age = entity.tickCount + partialTick;
    shaking = isShaking(entity);
    poseStack.pushPose();
    setupRotations(entity, poseStack, age, entityYaw, partialTick, 1.0F);
    // Model space: y down, in 1/16 block, origin 24/16 above the feet.
    poseStack.scale(-1.0F, -1.0F, 1.0F);
    poseStack.translate(0.0F, -1.5F, 0.0F);
    // Limb swing, swing amount and head yaw are always 0 here, so walking and head turning never
    // animate, unlike Minecraft, which interpolates them each frame.
    model.setupAnim(entity, 0.0F, 0.0F, age, 0.0F, entity.xRot);
    if (!entity.isInvisible()) {
      model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))),
          packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
    }
    for (RenderLayer<T, M> layer : layers) {
      layer.render(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTick, age, 0.0F, entity.xRot);
    }
    poseStack.popPose();
  }
}
