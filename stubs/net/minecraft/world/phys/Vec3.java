// Stand-in for Minecraft's Vec3, written from PillagerControl's calls.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class Vec3 {
  public static final Vec3 ZERO = new Vec3(0, 0, 0);
  public final double x;
  public final double y;
  public final double z;

  public Vec3(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public static Vec3 atCenterOf(Vec3i pos) {
    return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
  }

  public static Vec3 atBottomCenterOf(Vec3i pos) { return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5); }

  public double x() { return x; }

  public double y() { return y; }

  public double z() { return z; }

  public Vec3 add(Vec3 o) { return new Vec3(x + o.x, y + o.y, z + o.z); }

  public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }

  public Vec3 subtract(Vec3 o) { return new Vec3(x - o.x, y - o.y, z - o.z); }

  public Vec3 multiply(double mx, double my, double mz) { return new Vec3(x * mx, y * my, z * mz); }

  public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }

  public double lengthSqr() { return x * x + y * y + z * z; }

  public double length() { return Math.sqrt(lengthSqr()); }

  public Vec3 normalize() {
    double length = length();
    return length < 1.0E-4 ? ZERO : scale(1.0 / length);
  }

  public double distanceToSqr(Vec3 o) { return subtract(o).lengthSqr(); }

  /**
   * This equals uses ==, so 0.0 equals -0.0 and NaN equals nothing, unlike Minecraft's, which uses
   * Double.compare.
   */
  @Override
  public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }

  @Override
  public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }

  @Override
  public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
