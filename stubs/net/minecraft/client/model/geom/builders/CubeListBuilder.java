// Stand-in for Minecraft's CubeListBuilder, written from PillagerControl's calls.
package net.minecraft.client.model.geom.builders;

import java.util.*;

import net.minecraft.client.model.geom.*;

public class CubeListBuilder {
  final List<ModelPart.Cube> cubes = new ArrayList<>();

  public static CubeListBuilder create() { return new CubeListBuilder(); }

  /**
   * Ignored here; Minecraft's builder uses it as the texture origin for later boxes.
   */
  public CubeListBuilder texOffs(int u, int v) { return this; }

  public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
    return addBox(x, y, z, width, height, depth, CubeDeformation.NONE);
  }

  public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
    float g = grow.grow();
    cubes.add(new ModelPart.Cube(x - g, y - g, z - g, x + width + g, y + height + g, z + depth + g));
    return this;
  }
}
