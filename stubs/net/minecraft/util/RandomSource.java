// Stand-in for Minecraft's RandomSource, written from PillagerControl's calls.
package net.minecraft.util;

import java.util.*;

public interface RandomSource {
  int nextInt();

  int nextInt(int bound);

  long nextLong();

  float nextFloat();

  double nextDouble();

  boolean nextBoolean();

  static RandomSource create() { return create(System.nanoTime()); }

  static RandomSource create(long seed) {
    Random random = new Random(seed);
    return new RandomSource() {
      public int nextInt() { return random.nextInt(); }
      public int nextInt(int bound) { return random.nextInt(bound); }
      public long nextLong() { return random.nextLong(); }
      public float nextFloat() { return random.nextFloat(); }
      public double nextDouble() { return random.nextDouble(); }
      public boolean nextBoolean() { return random.nextBoolean(); }
    };
  }
}
