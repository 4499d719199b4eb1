/*
 * Draws only the pillager's main-hand item, fixed to the right arm with the right-hand display
 * context, and skips rendering when that hand is empty. When the item is a stick, the layer
 * transforms a tip offset through the current pose and stores the resulting point in PCClientCache
 * under the entity id for the bobber line.
 */
package com.selrelio.pillagercontrol.client;

import com.selrelio.pillagercontrol.network.PCClientCache;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Renders controlled-pillager tool visuals in the pillager's main hand only,
 * in place of vanilla's held-item layer. While a stick is held, the rod tip
 * position is recorded for the bobber line.
 */
public class MainHandOnlyItemLayer extends ItemInHandLayer<Pillager, IllagerModel<Pillager>> {
    /**
     * This is the tip point in the item's local space, 0.7 units along Y from the grip, after the
     * hand transforms.
     */
    private static final Vector3f ROD_TIP_OFFSET = new Vector3f(0.0F, 0.7F, 0.0F);

    /**
     * The layer keeps its own reference because render calls renderItem directly on it.
     */
    private final ItemInHandRenderer itemInHandRenderer;

    public MainHandOnlyItemLayer(RenderLayerParent<Pillager, IllagerModel<Pillager>> parent,
            ItemInHandRenderer itemInHandRenderer) {
        super(parent, itemInHandRenderer);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Pillager pillager,
            float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw,
            float headPitch) {
        ItemStack mainHand = pillager.getMainHandItem();
        // An empty hand pushes no pose and does not update the cached hand position, so an earlier
        // value stays in the cache.
        if (mainHand.isEmpty()) {
            return;
        }

        // The push/pop pair keeps the arm and item transforms from leaking into layers drawn after
        // this one.
        poseStack.pushPose();
        // The arm is always the right one, whichever arm the pillager has as its main arm. The
        // rotations and translation then turn the arm's frame into the item's grip frame.
        this.getParentModel().translateToHand(HumanoidArm.RIGHT, poseStack);
        poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
        poseStack.translate(0.0625F, 0.125F, -0.625F);
        if (mainHand.is(Items.STICK)) {
            // The offset is copied because transformPosition writes its result into the vector
            // passed in, which would otherwise overwrite the shared constant. The point is taken
            // after the grip translation, so it sits in the same space the item is drawn in.
            Vector3f rodTip = poseStack.last().pose().transformPosition(new Vector3f(ROD_TIP_OFFSET));
            PCClientCache.setHandPos(pillager.getId(), new Vec3(rodTip.x(), rodTip.y(), rodTip.z()));
        }
        this.itemInHandRenderer.renderItem(pillager, mainHand, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                false, poseStack, buffer, packedLight);
        poseStack.popPose();
    }
}
