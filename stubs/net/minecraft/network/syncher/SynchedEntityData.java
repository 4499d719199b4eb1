// Stand-in for Minecraft's SynchedEntityData, written from PillagerControl's calls.
package net.minecraft.network.syncher;

import java.util.*;

public final class SynchedEntityData {
  private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
  private final Map<Integer, Object> values;

  private SynchedEntityData(Map<Integer, Object> values) { this.values = values; }

  /** Hands out ids per class, after those of its superclasses. */
  public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
    int id = NEXT_IDS.getOrDefault(owner, 0);
    for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) { id = Math.max(id, NEXT_IDS.getOrDefault(c, 0)); }
    // No upper bound is checked here; Minecraft throws once an id would pass 254.
    NEXT_IDS.put(owner, id + 1);
    return serializer.createAccessor(id);
  }

  @SuppressWarnings("unchecked")
  public <T> T get(EntityDataAccessor<T> accessor) {
    if (!values.containsKey(accessor.id())) throw new IllegalStateException("Undefined data " + accessor.id());
    return (T) values.get(accessor.id());
  }

  public <T> void set(EntityDataAccessor<T> accessor, T value) {
    get(accessor);
    values.put(accessor.id(), value);
  }

  public static final class Builder {
    private final Map<Integer, Object> values = new HashMap<>();

    public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
      // A repeated id silently replaces the earlier value here; Minecraft's builder throws on a
      // duplicate id.
      values.put(accessor.id(), value);
      return this;
    }

    public SynchedEntityData build() { return new SynchedEntityData(values); }
  }
}
