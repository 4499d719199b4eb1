// Stand-in for Minecraft's ItemDisplayContext, written from PillagerControl's calls.
package net.minecraft.world.item;

/**
 * This stub has fewer constants than Minecraft's, so its ordinals differ, and here GROUND comes
 * before GUI.
 */
public enum ItemDisplayContext {
  NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, GROUND, GUI
}
