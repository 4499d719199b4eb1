// Stand-in for Mojang DataFixerUpper's Codec, written from PillagerControl's calls; not Mojang's code.
// Simplified: codecs work directly on net.minecraft.nbt tags instead of DynamicOps.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/** Two-way conversion between values and tags. decode throws IllegalArgumentException on malformed input. */
public interface Codec<A> {
    Tag encode(A value);

    A decode(Tag tag);

    Codec<Integer> INT = of(IntTag::valueOf, t -> expect(t, IntTag.class, "int").getAsInt());
    Codec<Long> LONG = of(LongTag::valueOf, t -> t instanceof IntTag i ? (long) i.getAsInt()
            : expect(t, LongTag.class, "long").getAsLong());
    Codec<String> STRING = of(StringTag::valueOf, t -> expect(t, StringTag.class, "string").getAsString());
    Codec<Boolean> BOOL = of(b -> ByteTag.valueOf((byte) (b ? 1 : 0)),
            t -> expect(t, ByteTag.class, "boolean").getAsByte() != 0);

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), t -> to.apply(decode(t)));
    }

    /** Required field: decoding a compound without it throws IllegalArgumentException. */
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

    /** Optional field: empty is written as nothing; absent decodes to Optional.empty(). */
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

    /** Optional field with default: absent decodes to the default; a value equal to it is not written. */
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

    /** Encodes as a ListTag of the element encodings. */
    default Codec<List<A>> listOf() {
        return of(list -> {
            ListTag out = new ListTag();
            for (A a : list) {
                if (!out.add(encode(a))) throw new IllegalArgumentException("List elements encode to mixed tag types");
            }
            return out;
        }, t -> {
            List<A> out = new ArrayList<>();
            for (Tag e : expect(t, ListTag.class, "list")) out.add(decode(e));
            return out;
        });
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
