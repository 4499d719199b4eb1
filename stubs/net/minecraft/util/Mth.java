// Stand-in for Minecraft's Mth, written from PillagerControl's calls.
package net.minecraft.util;

public final class Mth {
  public static final float HALF_PI = (float) Math.PI / 2.0F;
  public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;

  private Mth() { }

  /**
   * Exact; Minecraft's Mth.sin reads a lookup table.
   */
  public static float sin(float value) { return (float) Math.sin(value); }

  public static float cos(float value) { return (float) Math.cos(value); }

  public static int floor(double value) { return (int) Math.floor(value); }
}
