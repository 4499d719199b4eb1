// Stand-in for Minecraft's PartDefinition, written from PillagerControl's calls.
package net.minecraft.client.model.geom.builders;

import java.util.*;

import net.minecraft.client.model.geom.*;

public class PartDefinition {
  private final List<ModelPart.Cube> cubes;
  private final PartPose pose;
  private final Map<String, PartDefinition> children = new LinkedHashMap<>();

  PartDefinition(List<ModelPart.Cube> cubes, PartPose pose) {
    this.cubes = cubes;
    this.pose = pose;
  }

  public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
    PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes), pose);
    // A replaced child's own children are lost here; Minecraft's version carries them over to the
    // new child.
    children.put(name, child);
    return child;
  }

  ModelPart bake() {
    Map<String, ModelPart> baked = new LinkedHashMap<>();
    children.forEach((name, child) -> baked.put(name, child.bake()));
    ModelPart part = new ModelPart(cubes, baked);
    part.x = pose.x();
    part.y = pose.y();
    part.z = pose.z();
    part.xRot = pose.xRot();
    part.yRot = pose.yRot();
    part.zRot = pose.zRot();
    return part;
  }
}
