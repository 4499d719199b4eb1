// Stand-in for Minecraft's NBT StringTag, written from PillagerControl's calls.
package net.minecraft.nbt;

import java.util.*;

public final class StringTag implements Tag {
  private final String value;

  private StringTag(String value) { this.value = Objects.requireNonNull(value, "value"); }

  public static StringTag valueOf(String value) { return new StringTag(value); }

  public String getAsString() { return value; }

  @Override public byte getId() { return TAG_STRING; }
  @Override public Tag copy() { return this; }
  @Override public boolean equals(Object o) { return o instanceof StringTag t && t.value.equals(value); }
  @Override public int hashCode() { return value.hashCode(); }
  /**
   * Quotes without escaping, unlike Minecraft, which escapes inner quotes and backslashes.
   */
  @Override public String toString() { return '"' + value + '"'; }
}
