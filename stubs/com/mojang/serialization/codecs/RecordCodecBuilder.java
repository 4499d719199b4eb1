// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder, written from PillagerControl's calls.
package com.mojang.serialization.codecs;

import java.util.function.*;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;

import net.minecraft.nbt.*;

public final class RecordCodecBuilder<O, F> {
  private final MapCodec<F> codec;
  private final Function<O, F> getter;

  public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
    this.codec = codec;
    this.getter = getter;
  }

  public MapCodec<F> codec() { return codec; }
  public Function<O, F> getter() { return getter; }

  public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
    return builder.apply(new Instance<>()).codec.codec();
  }

  private void write(O record, CompoundTag into) { codec.encode(getter.apply(record), into); }

  public static final class Instance<O> {
    private Instance() {}

    /**
     * Only the nine-field group exists here, while the library's Instance has group overloads for
     * other field counts.
     */
    public <F1, F2, F3, F4, F5, F6, F7, F8, F9> P9<F1, F2, F3, F4, F5, F6, F7, F8, F9> group(
        RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
        RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
        RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9) {
      return new P9<>(f1, f2, f3, f4, f5, f6, f7, f8, f9);
    }
  }

  public static final class P9<F1, F2, F3, F4, F5, F6, F7, F8, F9> {
    private final RecordCodecBuilder<?, ?>[] fields;

    private P9(RecordCodecBuilder<?, ?>... fields) { this.fields = fields; }

    @SuppressWarnings("unchecked")
    public <O> RecordCodecBuilder<O, O> apply(Instance<O> instance,
        Function9<F1, F2, F3, F4, F5, F6, F7, F8, F9, O> function) {
      RecordCodecBuilder<O, Object>[] fs = (RecordCodecBuilder<O, Object>[]) fields;
      MapCodec<O> record = new MapCodec<>() {
        @Override public void encode(O value, CompoundTag into) {
          for (RecordCodecBuilder<O, Object> f : fs) f.write(value, into);
        }
        @Override public O decode(CompoundTag from) {
          Object[] v = new Object[fs.length];
          // A field that fails to decode throws at once rather than giving the library's
          // DataResult error.
          for (int i = 0; i < fs.length; i++) v[i] = fs[i].codec.decode(from);
          return function.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4],
              (F6) v[5], (F7) v[6], (F8) v[7], (F9) v[8]);
        }
      };
      return new RecordCodecBuilder<>(record, Function.identity());
    }
  }
}
