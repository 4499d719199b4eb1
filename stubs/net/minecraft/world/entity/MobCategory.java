// Stand-in for Minecraft's MobCategory, written from PillagerControl's calls.
package net.minecraft.world.entity;

public enum MobCategory {
  MONSTER, CREATURE, MISC
}
