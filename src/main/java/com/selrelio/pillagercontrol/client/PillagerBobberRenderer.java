package com.selrelio.pillagercontrol.client;

import com.selrelio.pillagercontrol.entity.PillagerBobber;
import com.selrelio.pillagercontrol.network.PCClientCache;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Draws the fisher's bobber as a small hook quad and the fishing line from
 * the bobber to the rod tip recorded by {@link MainHandOnlyItemLayer}.
 */
public class PillagerBobberRenderer extends EntityRenderer<PillagerBobber> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/fishing_hook.png");
    private static final float HALF = 0.25F;
    private static final int SEGMENTS = 16;

    public PillagerBobberRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(PillagerBobber bobber, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        // Upright hook quad resting on the bobber's position.
        VertexConsumer hook = buffer.getBuffer(RenderType.entityCutout(TEXTURE));
        hook.addVertex(poseStack.last(), -HALF, 0.0F, 0.0F);
        hook.addVertex(poseStack.last(), HALF, 0.0F, 0.0F);
        hook.addVertex(poseStack.last(), HALF, 2 * HALF, 0.0F);
        hook.addVertex(poseStack.last(), -HALF, 2 * HALF, 0.0F);

        // Line to the rod tip (camera-relative), brought into the bobber's local space.
        Pillager owner = bobber.getOwnerPillager();
        Vec3 rodTip = owner == null ? null : PCClientCache.getHandPos(owner.getId());
        if (rodTip != null) {
            Vector3f tip = new Matrix4f(poseStack.last().pose()).invert()
                    .transformPosition(new Vector3f((float) rodTip.x, (float) rodTip.y, (float) rodTip.z));
            float sag = 0.4F * (float) Math.sqrt(tip.x() * tip.x() + tip.z() * tip.z());
            VertexConsumer line = buffer.getBuffer(RenderType.lineStrip());
            for (int i = 0; i <= SEGMENTS; i++) {
                float t = (float) i / SEGMENTS;
                line.addVertex(poseStack.last(), tip.x() * t, tip.y() * t - sag * t * (1.0F - t), tip.z() * t)
                        .setColor(0xFF000000);
            }
        }
        super.render(bobber, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(PillagerBobber bobber) {
        return TEXTURE;
    }
}
