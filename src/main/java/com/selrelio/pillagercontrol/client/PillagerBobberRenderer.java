package com.selrelio.pillagercontrol.client;

import com.selrelio.pillagercontrol.entity.PillagerBobber;
import com.selrelio.pillagercontrol.network.PCClientCache;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Draws the fisher's bobber as a small hook quad and the fishing line from
 * the bobber to the rod tip recorded by {@link MainHandOnlyItemLayer}.
 */
public class PillagerBobberRenderer extends EntityRenderer<PillagerBobber> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/fishing_hook.png");
    /**
     * The hook quad is 2 * HALF square, 0.5 by 0.5 blocks, with its bottom edge centred on the
     * bobber.
     */
    private static final float HALF = 0.25F;
    /**
     * The loop runs from 0 to SEGMENTS inclusive, so the strip has 17 vertices and 16 pieces.
     */
    private static final int SEGMENTS = 16;

    public PillagerBobberRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(PillagerBobber bobber, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        // Upright hook quad resting on the bobber's position, turned about y to face the camera.
        Vector3f toCamera = poseStack.last().pose().getTranslation(new Vector3f()).negate();
        poseStack.pushPose();
        // atan2(x, z) turns the quad's +z face toward the camera about y only, so the hook stays
        // upright.
        poseStack.mulPose(new Quaternionf().rotationY((float) Math.atan2(toCamera.x(), toCamera.z())));
        VertexConsumer hook = buffer.getBuffer(RenderType.entityCutout(TEXTURE));
        // Corners go counter-clockwise as seen from +z, the side facing the camera. entityCutout
        // culls back faces, so a reversed order would hide the hook. v runs from 1 at the bottom
        // to 0 at the top, so the texture stands upright.
        hookVertex(hook, poseStack.last(), packedLight, -HALF, 0.0F, 0.0F, 1.0F);
        hookVertex(hook, poseStack.last(), packedLight, HALF, 0.0F, 1.0F, 1.0F);
        hookVertex(hook, poseStack.last(), packedLight, HALF, 2 * HALF, 1.0F, 0.0F);
        hookVertex(hook, poseStack.last(), packedLight, -HALF, 2 * HALF, 0.0F, 0.0F);
        poseStack.popPose();

        // Line to the rod tip (camera-relative), brought into the bobber's local space.
        Pillager owner = bobber.getOwnerPillager();
        // With no owner, or no rod tip recorded for it yet, only the hook is drawn.
        Vec3 rodTip = owner == null ? null : PCClientCache.getHandPos(owner.getId());
        if (rodTip != null) {
            // The rod tip is camera-relative, and vertices pass through this pose. Inverting the
            // pose puts the tip in the same local space as the strip's vertices, so the last
            // vertex lands on the tip.
            Vector3f tip = new Matrix4f(poseStack.last().pose()).invert()
                    .transformPosition(new Vector3f((float) rodTip.x, (float) rodTip.y, (float) rodTip.z));
            // Sag grows with horizontal distance. A tip 5 blocks away gives sag 2 and a 0.5 drop
            // at the midpoint.
            float sag = 0.4F * (float) Math.sqrt(tip.x() * tip.x() + tip.z() * tip.z());
            VertexConsumer line = buffer.getBuffer(RenderType.lineStrip());
            for (int i = 0; i <= SEGMENTS; i++) {
                Vector3f at = linePoint(tip, sag, (float) i / SEGMENTS);
                // At the last vertex, t = 17/16 lies past the tip. It is used only for the
                // direction of the normal.
                Vector3f along = linePoint(tip, sag, (float) (i + 1) / SEGMENTS).sub(at).normalize();
                line.addVertex(poseStack.last(), at.x(), at.y(), at.z()).setColor(0xFF000000)
                        .setNormal(poseStack.last(), along.x(), along.y(), along.z());
            }
        }
        super.render(bobber, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /** A hook corner with every element its render type needs: white, its uv, no overlay, the light, facing out. */
    private static void hookVertex(VertexConsumer hook, PoseStack.Pose pose, int light, float x, float y, float u, float v) {
        hook.addVertex(pose, x, y, 0.0F).setColor(0xFFFFFFFF).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light).setNormal(pose, 0.0F, 0.0F, 1.0F);
    }

    /** The sagging line's point a fraction {@code t} of the way from the bobber to the rod tip. */
    private static Vector3f linePoint(Vector3f tip, float sag, float t) {
        // sag * t * (1 - t) is zero at t = 0 and t = 1, so the ends are exact. The lowest point is
        // sag / 4 below the chord, at t = 0.5.
        return new Vector3f(tip.x() * t, tip.y() * t - sag * t * (1.0F - t), tip.z() * t);
    }

    @Override
    public ResourceLocation getTextureLocation(PillagerBobber bobber) {
        return TEXTURE;
    }
}
