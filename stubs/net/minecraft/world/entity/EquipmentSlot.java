// Stand-in for Minecraft's EquipmentSlot, written from PillagerControl's calls.
package net.minecraft.world.entity;

public enum EquipmentSlot {
  MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
