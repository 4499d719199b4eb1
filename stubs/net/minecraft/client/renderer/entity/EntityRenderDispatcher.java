// Stand-in for Minecraft's EntityRenderDispatcher, written from PillagerControl's calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class EntityRenderDispatcher {
  private final Map<EntityType<?>, EntityRendererProvider<?>> providers;
  private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
  private final EntityRendererProvider.Context context;
  public Vec3 cameraPos = Vec3.ZERO;

  public EntityRenderDispatcher(Map<EntityType<?>, EntityRendererProvider<?>> providers, EntityRendererProvider.Context context) {
    this.providers = providers;
    this.context = context;
  }

  @SuppressWarnings("unchecked")
  public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
    return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), type -> {
      if (!providers.containsKey(type)) throw new IllegalStateException("No renderer registered for " + type);
      return providers.get(type).create(context);
    });
  }

  public ItemInHandRenderer getItemInHandRenderer() { return context.getItemInHandRenderer(); }

  /** Renders at full brightness (packed light 0xF000F0). */
  public void render(Entity entity, PoseStack poseStack, MultiBufferSource buffer, float partialTick) {
    Vec3 at = entity.position().subtract(cameraPos);
    poseStack.pushPose();
    poseStack.translate(at.x, at.y, at.z);
    // Only the entity's own renderer runs here; Minecraft's dispatcher also draws the shadow, fire
    // and debug hitboxes around this call.
    getRenderer(entity).render(entity, entity.yRot, partialTick, poseStack, buffer, 0xF000F0);
    poseStack.popPose();
  }
}
