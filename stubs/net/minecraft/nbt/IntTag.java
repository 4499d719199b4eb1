// Stand-in for Minecraft's NBT IntTag, written from PillagerControl's calls.
package net.minecraft.nbt;

public final class IntTag implements Tag {
  private final int value;

  private IntTag(int value) { this.value = value; }

  public static IntTag valueOf(int value) { return new IntTag(value); }

  public int getAsInt() { return value; }

  @Override public byte getId() { return TAG_INT; }
  @Override public Tag copy() { return this; }
  @Override public boolean equals(Object o) { return o instanceof IntTag t && t.value == value; }
  @Override public int hashCode() { return Integer.hashCode(value); }
  @Override public String toString() { return Integer.toString(value); }
}
