// Stand-in for Minecraft's UUIDUtil, written from PillagerControl's calls.
package net.minecraft.core;

import java.util.*;

import com.mojang.serialization.*;

import net.minecraft.nbt.*;

/** UUID helpers. */
public final class UUIDUtil {
  private UUIDUtil() {}

  /** A UUID as an IntArrayTag of 4 ints, most significant first. */
  public static final Codec<UUID> CODEC = new Codec<>() {
    @Override public Tag encode(UUID id) {
      long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
      return IntArrayTag.valueOf(new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo});
    }
    @Override public UUID decode(Tag tag) {
      // Bad input throws here, where the real codec returns an error result.
      if (!(tag instanceof IntArrayTag t) || t.getAsIntArray().length != 4) {
        throw new IllegalArgumentException("Expected 4-int array for UUID, got " + tag);
      }
      int[] a = t.getAsIntArray();
      return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }
  };
}
