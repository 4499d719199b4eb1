// Stand-in for Minecraft's BlockPos, written from PillagerControl's calls.
package net.minecraft.core;

import com.mojang.serialization.*;

import java.util.*;

import net.minecraft.world.phys.*;

public class BlockPos extends Vec3i {
  public static final Codec<BlockPos> CODEC = Codec.LONG.xmap(BlockPos::of, BlockPos::asLong);
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);

  public BlockPos(int x, int y, int z) { super(x, y, z); }

  public static BlockPos containing(double x, double y, double z) {
    return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
  }

  public static BlockPos containing(Vec3 vec) { return containing(vec.x, vec.y, vec.z); }

  public long asLong() {
    return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
  }

  public static BlockPos of(long packed) {
    return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
  }

  public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

  public BlockPos above() { return offset(0, 1, 0); }

  public BlockPos above(int n) { return offset(0, n, 0); }

  public BlockPos below() { return offset(0, -1, 0); }

  public BlockPos relative(Direction direction) { return relative(direction, 1); }

  public BlockPos relative(Direction direction, int n) {
    return offset(direction.getStepX() * n, direction.getStepY() * n, direction.getStepZ() * n);
  }

  public BlockPos immutable() { return this; }

  /** Every position in the box, x fastest, then z, then y... as a fresh list. */
  public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
    // Minecraft steps through the box x fastest, then y, then z, and reuses one mutable position
    // for every step; this list holds separate positions in x, then z, then y order.
    List<BlockPos> out = new ArrayList<>();
    for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++) {
      for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++) {
        for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++) { out.add(new BlockPos(x, y, z)); }
      }
    }
    return out;
  }
}
