// Stand-in for Minecraft's RenderShape, written from PillagerControl's calls.
package net.minecraft.world.level.block;

public enum RenderShape {
  INVISIBLE, MODEL
}
