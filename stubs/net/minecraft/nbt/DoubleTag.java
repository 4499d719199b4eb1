// Stand-in for Minecraft's NBT DoubleTag, written from PillagerControl's calls.
package net.minecraft.nbt;

public final class DoubleTag implements Tag {
  private final double value;

  private DoubleTag(double value) { this.value = value; }

  public static DoubleTag valueOf(double value) { return new DoubleTag(value); }

  public double getAsDouble() { return value; }

  @Override public byte getId() { return TAG_DOUBLE; }
  @Override public Tag copy() { return this; }
  /**
   * Here NaN equals NaN and -0.0 differs from 0.0; real tags compare with ==.
   */
  @Override public boolean equals(Object o) { return o instanceof DoubleTag t && Double.compare(t.value, value) == 0; }
  @Override public int hashCode() { return Double.hashCode(value); }
  @Override public String toString() { return value + "d"; }
}
