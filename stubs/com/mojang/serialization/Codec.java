// Stand-in for Mojang DataFixerUpper's Codec, written from PillagerControl's calls.
package com.mojang.serialization;

import java.util.Objects;
import java.util.Optional;
import java.util.function.*;

import net.minecraft.nbt.*;

/**
 * Encodes straight to an NBT Tag and throws IllegalArgumentException on bad input, while
 * DataFixerUpper's Codec works over DynamicOps and returns a DataResult.
 */
public interface Codec<A> {
  Tag encode(A value);

  A decode(Tag tag);

  /**
   * INT takes only an IntTag and LONG an IntTag or LongTag, while through NbtOps the library's
   * codecs read any numeric tag.
   */
  Codec<Integer> INT = of(IntTag::valueOf, t -> expect(t, IntTag.class, "int").getAsInt());
  Codec<Long> LONG = of(LongTag::valueOf, t -> t instanceof IntTag i ? (long) i.getAsInt()
      : expect(t, LongTag.class, "long").getAsLong());

  default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
    return of(b -> encode(from.apply(b)), t -> to.apply(decode(t)));
  }

  default MapCodec<A> fieldOf(String name) {
    Codec<A> self = this;
    return new MapCodec<>() {
      @Override public void encode(A value, CompoundTag into) { into.put(name, self.encode(value)); }
      @Override public A decode(CompoundTag from) {
        if (!from.contains(name)) throw new IllegalArgumentException("Missing field '" + name + "'");
        return field(name, () -> self.decode(from.get(name)));
      }
    };
  }

  default MapCodec<Optional<A>> optionalFieldOf(String name) {
    Codec<A> self = this;
    return new MapCodec<>() {
      @Override public void encode(Optional<A> value, CompoundTag into) {
        value.ifPresent(v -> into.put(name, self.encode(v)));
      }
      @Override public Optional<A> decode(CompoundTag from) {
        return from.contains(name) ? Optional.of(field(name, () -> self.decode(from.get(name)))) : Optional.empty();
      }
    };
  }

  default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
    Codec<A> self = this;
    return new MapCodec<>() {
      @Override public void encode(A value, CompoundTag into) {
        if (!Objects.equals(value, defaultValue)) into.put(name, self.encode(value));
      }
      @Override public A decode(CompoundTag from) {
        return from.contains(name) ? field(name, () -> self.decode(from.get(name))) : defaultValue;
      }
    };
  }

  private static <A> Codec<A> of(Function<A, Tag> enc, Function<Tag, A> dec) {
    return new Codec<>() {
      @Override public Tag encode(A value) { return enc.apply(Objects.requireNonNull(value, "value")); }
      @Override public A decode(Tag tag) { return dec.apply(tag); }
    };
  }

  private static <T extends Tag> T expect(Tag tag, Class<T> type, String what) {
    if (type.isInstance(tag)) return type.cast(tag);
    throw new IllegalArgumentException("Expected " + what + " tag, got " + tag);
  }

  private static <A> A field(String name, java.util.function.Supplier<A> decode) {
    try {
      return decode.get();
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Field '" + name + "': " + e.getMessage(), e);
    }
  }
}
