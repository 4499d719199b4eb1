// Stand-in for Minecraft's NBT Tag interface, written from PillagerControl's calls.
package net.minecraft.nbt;

/** A node of the NBT-like tag tree. */
public interface Tag {
  byte TAG_INT = 3;
  byte TAG_LONG = 4;
  byte TAG_DOUBLE = 6;
  byte TAG_STRING = 8;
  byte TAG_LIST = 9;
  byte TAG_COMPOUND = 10;
  byte TAG_INT_ARRAY = 11;

  /** Type id, one of the TAG_* constants. */
  byte getId();

  /** Deep copy (immutable tags may return themselves). */
  Tag copy();
}
