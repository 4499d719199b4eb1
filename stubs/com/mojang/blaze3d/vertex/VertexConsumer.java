// Stand-in for Minecraft's VertexConsumer, written from PillagerControl's calls. Recorded: each vertex is
// kept already transformed by its pose (camera-relative when the pose stack started at the camera).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);

    VertexConsumer setColor(int argb);

    VertexConsumer setUv(float u, float v);

    /** One recorded vertex: position, ARGB colour (white unless set) and texture coordinates. */
    final class Vertex {
        public final Vector3f pos;
        public int color = 0xFFFFFFFF;
        public float u, v;

        Vertex(Vector3f pos) {
            this.pos = pos;
        }

        @Override
        public String toString() {
            return pos + " #" + Integer.toHexString(color);
        }
    }

    /** A buffer that keeps what was drawn into it. */
    final class Recorded implements VertexConsumer {
        public final List<Vertex> vertices = new ArrayList<>();

        @Override
        public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
            vertices.add(new Vertex(pose.pose().transformPosition(new Vector3f(x, y, z))));
            return this;
        }

        @Override
        public VertexConsumer setColor(int argb) {
            vertices.get(vertices.size() - 1).color = argb;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            Vertex last = vertices.get(vertices.size() - 1);
            last.u = u;
            last.v = v;
            return this;
        }
    }
}
