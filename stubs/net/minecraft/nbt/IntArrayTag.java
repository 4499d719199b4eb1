// Stand-in for Minecraft's NBT IntArrayTag, written from PillagerControl's calls.
package net.minecraft.nbt;

import java.util.*;

public final class IntArrayTag implements Tag {
  private final int[] value;

  /**
   * The array is copied in and out, unlike Minecraft's IntArrayTag, which holds and returns the
   * caller's array.
   */
  private IntArrayTag(int[] value) { this.value = value.clone(); }

  public static IntArrayTag valueOf(int[] value) { return new IntArrayTag(value); }

  public int[] getAsIntArray() { return value.clone(); }

  @Override public byte getId() { return TAG_INT_ARRAY; }
  @Override public Tag copy() { return this; }
  @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.value, value); }
  @Override public int hashCode() { return Arrays.hashCode(value); }

  @Override public String toString() {
    StringBuilder b = new StringBuilder("[I;");
    for (int i = 0; i < value.length; i++) b.append(i == 0 ? "" : ",").append(value[i]);
    return b.append(']').toString();
  }
}
