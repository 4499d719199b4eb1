// Stand-in for Minecraft's NBT ListTag, written from PillagerControl's calls.
package net.minecraft.nbt;

import java.util.*;

public final class ListTag implements Tag, Iterable<Tag> {
  private final List<Tag> list = new ArrayList<>();

  public ListTag() {}

  public boolean add(Tag tag) {
    Objects.requireNonNull(tag, "tag");
    // A tag of another type gives false here, where Minecraft's ListTag throws
    // UnsupportedOperationException.
    if (!list.isEmpty() && tag.getId() != elementType()) return false;
    return list.add(tag);
  }

  public Tag get(int index) { return list.get(index); }

  public CompoundTag getCompound(int index) {
    return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
  }

  public int size() { return list.size(); }
  public boolean isEmpty() { return list.isEmpty(); }

  byte elementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }

  @Override public Iterator<Tag> iterator() { return Collections.unmodifiableList(list).iterator(); }
  @Override public byte getId() { return TAG_LIST; }

  @Override public ListTag copy() {
    ListTag l = new ListTag();
    for (Tag t : list) l.list.add(t.copy());
    return l;
  }

  @Override public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }
  @Override public int hashCode() { return list.hashCode(); }
  @Override public String toString() {
    StringBuilder b = new StringBuilder("[");
    for (int i = 0; i < list.size(); i++) b.append(i == 0 ? "" : ",").append(list.get(i));
    return b.append(']').toString();
  }
}
