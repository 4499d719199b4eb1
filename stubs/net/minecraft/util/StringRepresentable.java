// Stand-in for Minecraft's StringRepresentable, written from PillagerControl's calls.
package net.minecraft.util;

import java.util.function.*;

import com.mojang.serialization.*;

import net.minecraft.nbt.*;

/** Something with a stable serialized name. */
public interface StringRepresentable {
  String getSerializedName();

  /** Codec storing an enum constant as a StringTag of its serialized name. */
  static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
    return new Codec<>() {
      @Override public Tag encode(E value) { return StringTag.valueOf(value.getSerializedName()); }
      @Override public E decode(Tag tag) {
        if (!(tag instanceof StringTag s)) throw new IllegalArgumentException("Expected string tag, got " + tag);
        for (E e : values.get()) { if (e.getSerializedName().equals(s.getAsString())) return e; }
        throw new IllegalArgumentException("Unknown name: " + s.getAsString());
      }
    };
  }
}
