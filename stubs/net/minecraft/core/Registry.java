// Stand-in for Minecraft's Registry, written from PillagerControl's calls.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

import org.jetbrains.annotations.*;

public class Registry<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
  private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
  private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();

  public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

  public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
    // This stub never freezes, so registering works at any time; Minecraft's registries reject new
    // entries once frozen after loading.
    if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + registry.key);
    registry.byId.put(id, value);
    registry.ids.put(value, id);
    registry.holders.put(id, new Holder.Reference<>(value));
    return value;
  }

  public ResourceKey<? extends Registry<T>> key() { return key; }

  @Nullable
  public T get(ResourceLocation id) { return byId.get(id); }

  public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

  @Nullable
  public ResourceLocation getKey(T value) { return ids.get(value); }

  public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

  public Set<ResourceLocation> keySet() { return byId.keySet(); }

  public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
    Holder.Reference<T> holder = holders.get(key.location());
    if (holder == null) throw new IllegalStateException("Missing key in " + this.key + ": " + key);
    return holder;
  }
}
