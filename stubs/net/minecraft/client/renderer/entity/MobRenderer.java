// Stand-in for Minecraft's MobRenderer, written from PillagerControl's calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends LivingEntityRenderer<T, M> {
  protected MobRenderer(EntityRendererProvider.Context context, M model) { super(context, model); }

  @Override
  public void render(T mob, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    super.render(mob, entityYaw, partialTick, poseStack, buffer, packedLight);
    if (mob.getLeashHolder() == null) return;
    VertexConsumer rope = buffer.getBuffer(RenderType.leash());
    // The leash is just two bare vertices here; Minecraft draws a lit, sagging strip made of many
    // segments.
    for (Vec3 end : new Vec3[] {mob.getRopeHoldPosition(partialTick), mob.getLeashHolder().getRopeHoldPosition(partialTick)}) {
      Vec3 at = end.subtract(mob.position());
      rope.addVertex(poseStack.last(), (float) at.x, (float) at.y, (float) at.z).setColor(0xFF7F5F3F);
    }
  }
}
