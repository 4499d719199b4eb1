// Stand-in for Minecraft's RegistryAccess, written from PillagerControl's calls.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class RegistryAccess {
  private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

  /**
   * Minecraft's RegistryAccess has no such method, and here registries are put in by hand.
   */
  public <T> Registry<T> add(Registry<T> registry) {
    registries.put(registry.key(), registry);
    return registry;
  }

  @SuppressWarnings("unchecked")
  public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
    Registry<T> registry = (Registry<T>) registries.get(key);
    if (registry == null) throw new IllegalStateException("Missing registry: " + key);
    return registry;
  }
}
