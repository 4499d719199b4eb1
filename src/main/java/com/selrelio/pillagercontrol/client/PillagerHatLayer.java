/*
 * Picks a headgear texture from each pillager's cached state and job, then draws one shared hat
 * mesh over the head with it. createLayer builds the mesh once and the constructor bakes it: a
 * crown box slightly larger than the head, plus a brim slab turned horizontal. Each frame, render
 * copies the parent head's pose onto the mesh before drawing. Invisible pillagers, and those with
 * no matching texture, get nothing drawn.
 */
package com.selrelio.pillagercontrol.client;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.network.PCClientCache;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.monster.Pillager;

import org.jetbrains.annotations.Nullable;

/**
 * Draws profession headgear as its own model layer that follows the
 * pillager's head; beekeepers also get a translucent veil.
 */
public class PillagerHatLayer extends RenderLayer<Pillager, IllagerModel<Pillager>> {
    /**
     * This key links createLayer's definition, registered on the client mod bus, to the bake in
     * the constructor.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            PillagerControl.rl("pillager_hat"), "main");

    private static final ResourceLocation FARMER =
            PillagerControl.rl("textures/entity/farmer_pillager_hat.png");
    private static final ResourceLocation BEEKEEPER =
            PillagerControl.rl("textures/entity/beekeeper_pillager_hat.png");
    private static final ResourceLocation BEEKEEPER_VEIL =
            PillagerControl.rl("textures/entity/beekeeper_pillager_veil.png");
    private static final ResourceLocation FISHER =
            PillagerControl.rl("textures/entity/fisher_pillager_hat.png");
    private static final ResourceLocation GUARD =
            PillagerControl.rl("textures/entity/guard_pillager_hat.png");
    private static final ResourceLocation SHOPKEEPER =
            PillagerControl.rl("textures/entity/shopkeeper_pillager_hat.png");

    /**
     * An empty parent part that holds the crown and the brim, so copying the head pose onto it
     * moves both.
     */
    private final ModelPart hat;

    public PillagerHatLayer(RenderLayerParent<Pillager, IllagerModel<Pillager>> parent, EntityModelSet modelSet) {
        super(parent);
        this.hat = modelSet.bakeLayer(LAYER).getChild("hat");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        PartDefinition hat = root.addOrReplaceChild("hat",
                CubeListBuilder.create(), PartPose.ZERO);

        // The crown is an 8×10×8 box matching the 8-unit head, rising 10 units above the head
        // pivot. It is grown by 0.3 on each side, so it sits just outside the head surface.
        hat.addOrReplaceChild("crown", CubeListBuilder.create()
                        .texOffs(32, 0)
                        .addBox(-4.0F, -10.0F, -4.0F, 8.0F, 10.0F, 8.0F,
                                new CubeDeformation(0.3F)),
                PartPose.ZERO);
        // The brim is a 16×16×1 slab. Rotating it -π/2 about X maps its z range of -6 to -5 onto
        // heights -6 to -5, laying it flat partway up the crown, which spans 0 to -10.
        hat.addOrReplaceChild("brim", CubeListBuilder.create()
                        .texOffs(30, 47)
                        .addBox(-8.0F, -8.0F, -6.0F, 16.0F, 16.0F, 1.0F),
                PartPose.rotation(-Mth.HALF_PI, 0.0F, 0.0F));
        // The UV offsets above are laid out on a 64×64 texture sheet.
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Pillager pillager,
            float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
            float netHeadYaw, float headPitch) {
        // Invisible pillagers show no hat.
        if (pillager.isInvisible()) {
            return;
        }

        // A null texture means the cached state has no headgear.
        ResourceLocation texture = hatTexture(pillager.getId());
        if (texture == null) {
            return;
        }

        // Copying the head's position and rotation every frame is what keeps the hat on the head.
        // Without it, the hat would stay at the model origin.
        this.hat.copyFrom(this.getParentModel().getHead());
        // The cutout type drops fully transparent texels, and no culling also draws back faces.
        VertexConsumer vertices = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
        this.hat.render(poseStack, vertices, packedLight, OverlayTexture.NO_OVERLAY);
        // A reference compare works because hatTexture returns the same constant instances.
        if (texture == BEEKEEPER) {
            VertexConsumer veilVertices = buffer.getBuffer(RenderType.entityTranslucent(BEEKEEPER_VEIL));
            // A second pass draws the whole hat mesh again with the veil texture. The colour
            // 0x80FFFFFF is white at alpha 0x80, about 50%, which the translucent render type
            // blends.
            this.hat.render(poseStack, veilVertices, packedLight,
                    OverlayTexture.NO_OVERLAY, 0x80FFFFFF);
        }
    }

    @Nullable
    private static ResourceLocation hatTexture(int entityId) {
        // GUARD picks its hat from the state alone, while WORKING picks by job, with MERCHANT
        // using the shopkeeper texture. Any other state or job gives null.
        return switch (PCClientCache.getState(entityId)) {
            case GUARD -> GUARD;
            case WORKING -> switch (PCClientCache.getJob(entityId)) {
                case FARMER -> FARMER;
                case BEEKEEPER -> BEEKEEPER;
                case FISHER -> FISHER;
                case MERCHANT -> SHOPKEEPER;
                default -> null;
            };
            default -> null;
        };
    }
}
