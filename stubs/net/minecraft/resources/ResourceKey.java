// Stand-in for Minecraft's ResourceKey, written from PillagerControl's calls.
package net.minecraft.resources;

import java.util.*;

import net.minecraft.core.*;

public final class ResourceKey<T> {
  private final ResourceLocation registryName;
  private final ResourceLocation location;

  private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
    this.registryName = registryName;
    this.location = location;
  }

  public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    // Each call makes a new key compared by value, unlike Minecraft, which interns keys so equal
    // ones are one object.
    return new ResourceKey<>(registry.location, location);
  }

  public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
    return new ResourceKey<>(ResourceLocation.withDefaultNamespace("root"), location);
  }

  public ResourceLocation location() { return location; }

  public ResourceLocation registry() { return registryName; }

  @Override
  public boolean equals(Object o) {
    return o instanceof ResourceKey<?> k && k.registryName.equals(registryName) && k.location.equals(location);
  }

  @Override
  public int hashCode() { return Objects.hash(registryName, location); }

  @Override
  public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
