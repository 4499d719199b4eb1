// Stand-in for Mojang DataFixerUpper's MapCodec, written from PillagerControl's calls.
package com.mojang.serialization;

import java.util.function.*;

import com.mojang.serialization.codecs.*;

import net.minecraft.nbt.*;

/**
 * Works straight on CompoundTag and throws on bad input, unlike the library's MapCodec, which uses
 * DynamicOps and DataResult.
 */
public abstract class MapCodec<A> {
  public abstract void encode(A value, CompoundTag into);

  public abstract A decode(CompoundTag from);

  public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
    return new RecordCodecBuilder<>(this, getter);
  }

  public Codec<A> codec() {
    MapCodec<A> self = this;
    return new Codec<>() {
      @Override public Tag encode(A value) {
        CompoundTag t = new CompoundTag();
        self.encode(value, t);
        return t;
      }
      @Override public A decode(Tag tag) {
        if (tag instanceof CompoundTag c) return self.decode(c);
        throw new IllegalArgumentException("Expected compound tag, got " + tag);
      }
    };
  }

  public static <A> MapCodec<A> unit(Supplier<A> value) {
    return new MapCodec<>() {
      @Override public void encode(A v, CompoundTag into) {}
      @Override public A decode(CompoundTag from) { return value.get(); }
    };
  }
}
