// Stand-in for Minecraft's MultiBufferSource, written from PillagerControl's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

public interface MultiBufferSource {
  VertexConsumer getBuffer(RenderType renderType);

  final class Recording implements MultiBufferSource {
    public final Map<RenderType, VertexConsumer.Recorded> buffers = new LinkedHashMap<>();

    @Override
    public VertexConsumer getBuffer(RenderType renderType) {
      return buffers.computeIfAbsent(renderType, t -> new VertexConsumer.Recorded());
    }

    /** What was drawn with this render type; empty if nothing. */
    public List<VertexConsumer.Vertex> vertices(RenderType renderType) {
      return buffers.containsKey(renderType) ? buffers.get(renderType).vertices : List.of();
    }
  }
}
