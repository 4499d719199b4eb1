// Stand-in for Minecraft's ItemInHandRenderer, written from PillagerControl's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

import org.joml.*;

public class ItemInHandRenderer {
  /** Every held item rendered, with where its origin ended up (camera-relative). */
  public final List<Rendered> rendered = new ArrayList<>();

  public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
      PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    rendered.add(new Rendered(entity, stack.copy(), context, leftHand,
        poseStack.last().pose().transformPosition(new Vector3f())));
  }

  public record Rendered(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, Vector3f at) { }
}
