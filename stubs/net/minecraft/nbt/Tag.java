// Stand-in for Minecraft's NBT Tag interface, written from PillagerControl's calls.
package net.minecraft.nbt;

public interface Tag {
  byte TAG_INT = 3;
  byte TAG_LONG = 4;
  byte TAG_DOUBLE = 6;
  byte TAG_STRING = 8;
  byte TAG_LIST = 9;
  byte TAG_COMPOUND = 10;
  byte TAG_INT_ARRAY = 11;

  byte getId();

  Tag copy();
}
