/*
 * Draws pillagers with a texture chosen from the client-side control state and job in
 * PCClientCache, falling back to the vanilla pillager texture when no override applies. The
 * constructor swaps the vanilla model and held-item layer for custom ones and adds a headgear
 * layer. The same cache, keyed by entity id, also makes hungry pillagers shake. A sneaking
 * pillager is drawn lowered and pitched forward.
 */
package com.selrelio.pillagercontrol.client;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.network.PCClientCache;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PillagerRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Pillager;

import org.jetbrains.annotations.Nullable;

/**
 * Swaps in profession textures, shakes hungry pillagers and tilts crouching
 * ones forward.
 */
public class ControlledPillagerRenderer extends PillagerRenderer {

    private static final ResourceLocation FARMER =
        PillagerControl.rl("textures/entity/farmer_pillager.png");
    private static final ResourceLocation BEEKEEPER =
        PillagerControl.rl("textures/entity/beekeeper_pillager.png");
    private static final ResourceLocation FISHER =
        PillagerControl.rl("textures/entity/fisher_pillager.png");
    private static final ResourceLocation GUARD =
        PillagerControl.rl("textures/entity/guard_pillager.png");
    private static final ResourceLocation SHOPKEEPER =
        PillagerControl.rl("textures/entity/shopkeeper_pillager.png");
    private static final ResourceLocation CONTROLLED =
        PillagerControl.rl("textures/entity/controlled_pillager.png");

    /**
     * The order matters: super() builds the vanilla layers, and the ItemInHandLayer filter must
     * run before MainHandOnlyItemLayer is added, because that class extends ItemInHandLayer and
     * would otherwise be removed as well.
     */
    public ControlledPillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Replace vanilla's IllagerModel with one that adds the controlled
        // pillager arm poses.
        this.model = new ControlledIllagerModel(context.bakeLayer(ModelLayers.PILLAGER));
        // Swap vanilla's held-item layer for one that renders the main hand only.
        this.layers.removeIf(layer -> layer instanceof ItemInHandLayer);
        this.addLayer(new MainHandOnlyItemLayer(this, context.getItemInHandRenderer()));
        // Profession headgear is drawn by a separate model-part layer.
        this.addLayer(new PillagerHatLayer(this, context.getModelSet()));
    }

    @Override
    public ResourceLocation getTextureLocation(Pillager pillager) {
        // A null result means the cached state has no texture override, so the vanilla pillager
        // texture is used.
        ResourceLocation texture = professionTexture(pillager.getId());
        return texture != null ? texture : super.getTextureLocation(pillager);
    }

    @Override
    protected boolean isShaking(Pillager pillager) {
        // Vanilla shaking conditions still apply, and a hungry flag in the cache adds to them.
        return super.isShaking(pillager) || PCClientCache.isHungry(pillager.getId());
    }

    /**
     * Lowers and tilts a crouching pillager's body.
     */
    @Override
    protected void setupRotations(Pillager pillager, PoseStack poseStack, float bob,
            float yBodyRot, float partialTick, float scale) {
        // The lowering and pitch are applied after the vanilla rotations, so they act in the
        // body's already-turned frame and the lean follows the pillager's facing. The model drops
        // by 0.15 and then tilts by -22 degrees about X.
        super.setupRotations(pillager, poseStack, bob, yBodyRot, partialTick, scale);
        if (pillager.isShiftKeyDown()) {
            poseStack.translate(0.0D, -0.15D, 0.0D);
            poseStack.mulPose(Axis.XP.rotationDegrees(-22.0F));
        }
    }

    /**
     * GUARD maps to the guard texture, and PACIFIED or BOUND map to the plain controlled texture.
     * WORKING maps by job, with MERCHANT using the shopkeeper texture and any other job using the
     * controlled texture. Any other state returns null. For example, WORKING with FISHER gives the
     * fisher texture.
     */
    @Nullable
    private static ResourceLocation professionTexture(int entityId) {
        return switch (PCClientCache.getState(entityId)) {
            case GUARD -> GUARD;
            case PACIFIED, BOUND -> CONTROLLED;
            case WORKING -> switch (PCClientCache.getJob(entityId)) {
                case FARMER -> FARMER;
                case BEEKEEPER -> BEEKEEPER;
                case FISHER -> FISHER;
                case MERCHANT -> SHOPKEEPER;
                default -> CONTROLLED;
            };
            default -> null;
        };
    }
}
