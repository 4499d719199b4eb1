// Stand-in for Minecraft's EntityRenderer, written from PillagerControl's calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public abstract class EntityRenderer<T extends Entity> {
  protected EntityRenderer(EntityRendererProvider.Context context) { }

  public abstract ResourceLocation getTextureLocation(T entity);

  /** Draws the entity; the pose stack is at the entity's position relative to the camera. */
  public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
      int packedLight) { }
}
