// Stand-in for Minecraft's VertexConsumer, written from PillagerControl's calls.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public interface VertexConsumer {
  VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);

  VertexConsumer setColor(int argb);

  VertexConsumer setUv(float u, float v);

  VertexConsumer setOverlay(int overlay);

  VertexConsumer setLight(int light);

  VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z);

  /** A vertex's position and the elements given to it after (color, uv, overlay, light, normal). */
  record Vertex(Vector3f pos, Map<String, Object> elements) { }

  final class Recorded implements VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();

    @Override
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
      vertices.add(new Vertex(pose.pose().transformPosition(new Vector3f(x, y, z)), new HashMap<>()));
      return this;
    }

    private VertexConsumer set(String element, Object value) {
      vertices.get(vertices.size() - 1).elements().put(element, value);
      return this;
    }

    @Override
    public VertexConsumer setColor(int argb) { return set("color", argb); }

    @Override
    public VertexConsumer setUv(float u, float v) { return set("uv", new Vector2f(u, v)); }

    @Override
    public VertexConsumer setOverlay(int overlay) { return set("overlay", overlay); }

    @Override
    public VertexConsumer setLight(int light) { return set("light", light); }

    @Override
    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
      // Turns the normal by the position matrix itself, not by a separate normal matrix as
      // Minecraft does.
      return set("normal", pose.pose().transformDirection(new Vector3f(x, y, z)).normalize());
    }
  }
}
