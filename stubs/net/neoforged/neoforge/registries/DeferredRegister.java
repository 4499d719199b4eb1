// Stand-in for NeoForge's DeferredRegister, written from PillagerControl's calls.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.*;

public class DeferredRegister<T> {
  private final ResourceKey<? extends Registry<T>> registryKey;
  private final String namespace;
  private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
    this.registryKey = registryKey;
    this.namespace = namespace;
  }

  public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
    return new DeferredRegister<>(key, namespace);
  }

  public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
    return new DeferredRegister<>(registry.key(), namespace);
  }

  public static Items createItems(String namespace) { return new Items(namespace); }

  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
    DeferredHolder<T, I> holder = createHolder(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name));
    // A repeated name is not rejected in this stub, unlike NeoForge, which throws on duplicate
    // registration; both suppliers then reach RegisterEvent.
    entries.put(holder, supplier);
    return holder;
  }

  protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<? extends Registry<T>> key, ResourceLocation id) {
    return DeferredHolder.create(key, id);
  }

  /** Hooks this register to the mod bus so its entries are made on RegisterEvent. */
  public void register(IEventBus bus) {
    bus.addListener(RegisterEvent.class, event -> entries.forEach((holder, supplier) ->
        event.register(registryKey, holder.getId(), () -> supplier.get())));
  }

  /** Items, with the item-specific helpers. */
  public static class Items extends DeferredRegister<Item> {
    protected Items(String namespace) { super(Registries.ITEM, namespace); }

    @Override
    @SuppressWarnings("unchecked")
    protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceKey<? extends Registry<Item>> key, ResourceLocation id) {
      return (DeferredHolder<Item, I>) new DeferredItem<>(ResourceKey.create(key, id));
    }

    public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory,
                              Item.Properties properties) {
      return (DeferredItem<I>) this.<I>register(name, () -> factory.apply(properties));
    }

    public DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) {
      return (DeferredItem<BlockItem>) this.<BlockItem>register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }
  }
}
