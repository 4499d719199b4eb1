// Stand-in for NeoForge's DeferredHolder, written from PillagerControl's calls.
package net.neoforged.neoforge.registries;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
  private final ResourceKey<R> key;
  private T value;

  protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

  public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
    return new DeferredHolder<>(ResourceKey.create(registryKey, id));
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    if (value == null) {
      Registry<?> registry = BuiltInRegistries.REGISTRIES.get(ResourceKey.createRegistryKey(key.registry()));
      Object found = registry == null ? null : registry.get(key.location());
      if (found == null) throw new NullPointerException("Trying to access unbound value: " + key);
      value = (T) found;
    }
    return value;
  }

  @Override
  public R value() { return get(); }

  public ResourceLocation getId() { return key.location(); }

  public ResourceKey<R> getKey() { return key; }
}
