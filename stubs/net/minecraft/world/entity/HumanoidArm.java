// Stand-in for Minecraft's HumanoidArm, written from PillagerControl's calls.
package net.minecraft.world.entity;

public enum HumanoidArm {
  LEFT, RIGHT
}
