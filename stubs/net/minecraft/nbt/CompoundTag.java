// Stand-in for Minecraft's NBT CompoundTag, written from PillagerControl's calls.
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag implements Tag {
  /**
   * Keys keep insertion order here, while Minecraft's CompoundTag keeps them in a HashMap with no
   * fixed order.
   */
  private final Map<String, Tag> tags = new LinkedHashMap<>();

  public CompoundTag() {}

  public Tag put(String key, Tag value) {
    return tags.put(Objects.requireNonNull(key, "key"), Objects.requireNonNull(value, "value"));
  }

  public Tag get(String key) { return tags.get(key); }
  public boolean contains(String key) { return tags.containsKey(key); }

  public Set<String> getAllKeys() { return tags.keySet(); }

  public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
  public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
  public void putDouble(String key, double value) { put(key, DoubleTag.valueOf(value)); }

  public void putUUID(String key, UUID id) {
    long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
    put(key, IntArrayTag.valueOf(new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}));
  }

  public int getInt(String key) { Number n = number(tags.get(key)); return n == null ? 0 : n.intValue(); }
  public double getDouble(String key) { Number n = number(tags.get(key)); return n == null ? 0.0 : n.doubleValue(); }

  public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }

  public boolean hasUUID(String key) {
    return tags.get(key) instanceof IntArrayTag a && a.getAsIntArray().length == 4;
  }

  public UUID getUUID(String key) {
    if (!hasUUID(key)) throw new IllegalArgumentException("No UUID under key '" + key + "'");
    int[] a = ((IntArrayTag) tags.get(key)).getAsIntArray();
    return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
  }

  public CompoundTag getCompound(String key) {
    return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
  }

  public ListTag getList(String key, int elementType) {
    if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == elementType)) return l;
    return new ListTag();
  }

  @Override public byte getId() { return TAG_COMPOUND; }

  @Override public CompoundTag copy() {
    CompoundTag c = new CompoundTag();
    tags.forEach((k, v) -> c.tags.put(k, v.copy()));
    return c;
  }

  @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
  @Override public int hashCode() { return tags.hashCode(); }

  private static Number number(Tag t) {
    if (t instanceof IntTag i) return i.getAsInt();
    if (t instanceof LongTag l) return l.getAsLong();
    if (t instanceof DoubleTag d) return d.getAsDouble();
    return null;
  }
}
