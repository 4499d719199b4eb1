// Stand-in for Minecraft's PoseStack, written from PillagerControl's calls.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack {
  private final Deque<Pose> poses = new ArrayDeque<>();

  public PoseStack() { poses.add(new Pose(new Matrix4f())); }

  public void pushPose() { poses.addLast(new Pose(new Matrix4f(last().pose()))); }

  public void popPose() { poses.removeLast(); }

  public Pose last() { return poses.getLast(); }

  public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }

  public void translate(float x, float y, float z) { last().pose().translate(x, y, z); }

  public void scale(float x, float y, float z) { last().pose().scale(x, y, z); }

  public void mulPose(Quaternionf rotation) { last().pose().rotate(rotation); }

  /**
   * Holds only the position matrix; Minecraft's Pose also carries a normal matrix.
   */
  public record Pose(Matrix4f pose) { }
}
