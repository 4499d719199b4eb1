// Stand-in for Minecraft's NBT ByteTag, written from PillagerControl's and the stub host's calls; not Mojang's code.
package net.minecraft.nbt;

/** Immutable byte tag. */
public final class ByteTag implements Tag {
    private final byte value;

    private ByteTag(byte value) { this.value = value; }

    public static ByteTag valueOf(byte value) { return new ByteTag(value); }

    public byte getAsByte() { return value; }

    @Override public byte getId() { return TAG_BYTE; }
    @Override public Tag copy() { return this; }
    @Override public boolean equals(Object o) { return o instanceof ByteTag t && t.value == value; }
    @Override public int hashCode() { return Byte.hashCode(value); }
    @Override public String toString() { return value + "b"; }
}
