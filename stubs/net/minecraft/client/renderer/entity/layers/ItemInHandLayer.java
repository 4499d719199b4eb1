// Stand-in for Minecraft's ItemInHandLayer, written from PillagerControl's calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
  private final ItemInHandRenderer itemInHandRenderer;

  public ItemInHandLayer(RenderLayerParent<T, M> parent, ItemInHandRenderer itemInHandRenderer) {
    super(parent);
    this.itemInHandRenderer = itemInHandRenderer;
  }

  @Override
  public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
      float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
    for (HumanoidArm arm : HumanoidArm.values()) {
      boolean left = arm == HumanoidArm.LEFT;
      // The main hand is always drawn on the right arm here; Minecraft picks the arm from the
      // entity's main-arm setting.
      ItemStack stack = left ? entity.getOffhandItem() : entity.getMainHandItem();
      if (stack.isEmpty()) continue;
      poseStack.pushPose();
      getParentModel().translateToHand(arm, poseStack);
      itemInHandRenderer.renderItem(entity, stack, left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND
          : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, left, poseStack, buffer, packedLight);
      poseStack.popPose();
    }
  }
}
