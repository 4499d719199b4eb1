// Stand-in for Minecraft's VertexConsumer, written from PillagerControl's calls.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public interface VertexConsumer {
  VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);

  VertexConsumer setColor(int argb);

  record Vertex(Vector3f pos, int color) { }

  final class Recorded implements VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();

    @Override
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
      vertices.add(new Vertex(pose.pose().transformPosition(new Vector3f(x, y, z)), 0xFFFFFFFF));
      return this;
    }

    @Override
    public VertexConsumer setColor(int argb) {
      int last = vertices.size() - 1;
      vertices.set(last, new Vertex(vertices.get(last).pos(), argb));
      return this;
    }
  }
}
