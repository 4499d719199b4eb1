// Stand-in for Minecraft's ModelPart, written from PillagerControl's calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import org.joml.*;

public final class ModelPart {
  public float x, y, z, xRot, yRot, zRot;
  public boolean visible = true;
  private final List<Cube> cubes;
  private final Map<String, ModelPart> children;

  public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
    this.cubes = cubes;
    this.children = children;
  }

  public ModelPart getChild(String name) {
    if (!children.containsKey(name)) throw new NoSuchElementException("Can't find part " + name);
    return children.get(name);
  }

  public void copyFrom(ModelPart other) {
    x = other.x;
    y = other.y;
    z = other.z;
    xRot = other.xRot;
    yRot = other.yRot;
    zRot = other.zRot;
  }

  /** Moves to the pivot (offsets in 1/16 block) and turns by the rotation. */
  public void translateAndRotate(PoseStack poseStack) {
    poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
    poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
  }

  public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
    render(poseStack, buffer, packedLight, packedOverlay, 0xFFFFFFFF);
  }

  public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
    if (!visible) return;
    poseStack.pushPose();
    translateAndRotate(poseStack);
    for (Cube c : cubes) {
      // Emits only the eight corners of each cube with a colour, ignoring packedLight and
      // packedOverlay; Minecraft's part emits textured, lit quads per face.
      for (int i = 0; i < 8; i++) {
        buffer.addVertex(poseStack.last(), ((i & 1) == 0 ? c.minX : c.maxX) / 16.0F,
            ((i & 2) == 0 ? c.minY : c.maxY) / 16.0F, ((i & 4) == 0 ? c.minZ : c.maxZ) / 16.0F).setColor(color);
      }
    }
    children.values().forEach(child -> child.render(poseStack, buffer, packedLight, packedOverlay, color));
    poseStack.popPose();
  }

  /** A box in 1/16 block, relative to the part's pivot. */
  public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) { }
}
