// Stand-in for Minecraft's BuiltInRegistries, written from PillagerControl's calls.
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public final class BuiltInRegistries {
  /** Every built-in registry by its key, for the loader's DeferredRegisters. */
  public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

  public static final Registry<MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT);
  public static final Registry<Potion> POTION = create(Registries.POTION);
  public static final Registry<Block> BLOCK = create(Registries.BLOCK);
  public static final Registry<Item> ITEM = create(Registries.ITEM);
  public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create(Registries.BLOCK_ENTITY_TYPE);
  public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
  public static final Registry<MenuType<?>> MENU = create(Registries.MENU);
  public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB);

  private BuiltInRegistries() { }

  /**
   * Public here, so any caller can add a registry; the real class creates its registries
   * privately.
   */
  public static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) {
    Registry<T> registry = new Registry<>(key);
    REGISTRIES.put(key, registry);
    return registry;
  }
}
