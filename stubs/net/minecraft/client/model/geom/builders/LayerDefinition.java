// Stand-in for Minecraft's LayerDefinition, written from PillagerControl's calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.*;

public record LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
  public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
    return new LayerDefinition(mesh, textureWidth, textureHeight);
  }

  /**
   * Texture width and height are ignored here, while Minecraft bakes with them.
   */
  public ModelPart bakeRoot() { return mesh.getRoot().bake(); }
}
