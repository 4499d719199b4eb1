// Stand-in for Minecraft's Vec3i, written from PillagerControl's calls.
package net.minecraft.core;

public class Vec3i {
  /**
   * These are final here, while in Minecraft they are mutable so MutableBlockPos can change them.
   */
  protected final int x;
  protected final int y;
  protected final int z;

  public Vec3i(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public int getX() { return x; }

  public int getY() { return y; }

  public int getZ() { return z; }

  public double distSqr(Vec3i other) {
    double dx = x - other.x, dy = y - other.y, dz = z - other.z;
    return dx * dx + dy * dy + dz * dz;
  }

  public String toShortString() { return x + ", " + y + ", " + z; }

  @Override
  public boolean equals(Object o) { return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z; }

  @Override
  public int hashCode() { return (y + z * 31) * 31 + x; }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
  }
}
