// Stand-in for Minecraft's Items, written from PillagerControl's calls.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class Items {
  public static final Item AIR = register("air", new Item(new Item.Properties()));
  public static final Item STONE = block(Blocks.STONE);
  public static final Item DIRT = block(Blocks.DIRT);
  public static final Item STICK = item("stick");
  public static final Item LEAD = item("lead");
  public static final Item CROSSBOW = register("crossbow", new Item(new Item.Properties().durability(465)));
  public static final Item IRON_HELMET = register("iron_helmet", new Item(new Item.Properties().durability(165)));
  public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item(new Item.Properties().durability(240)));
  public static final Item IRON_LEGGINGS = register("iron_leggings", new Item(new Item.Properties().durability(225)));
  public static final Item IRON_BOOTS = register("iron_boots", new Item(new Item.Properties().durability(195)));
  public static final Item IRON_BLOCK = block(Blocks.IRON_BLOCK);
  public static final Item EMERALD = item("emerald");
  public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1)));
  public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties().stacksTo(1)));
  public static final Item LINGERING_POTION = register("lingering_potion", new Item(new Item.Properties().stacksTo(1)));
  public static final Item GLASS_BOTTLE = item("glass_bottle");
  /**
   * Has no food data and no glass bottle remainder here, unlike Minecraft's honey bottle.
   */
  public static final Item HONEY_BOTTLE = register("honey_bottle", new Item(new Item.Properties().stacksTo(16)));
  public static final Item HONEYCOMB = item("honeycomb");
  public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)));
  public static final Item FISHING_ROD = register("fishing_rod", new Item(new Item.Properties().durability(64)));
  public static final Item WHEAT_SEEDS = item("wheat_seeds");
  public static final Item WHEAT = item("wheat");
  /**
   * CARROT, POTATO, BEETROOT, the raw meats and the fish get plain properties here, with none of
   * the food data Minecraft gives them, so nothing marks them edible.
   */
  public static final Item CARROT = item("carrot");
  public static final Item POTATO = item("potato");
  public static final Item BEETROOT_SEEDS = item("beetroot_seeds");
  public static final Item BEETROOT = item("beetroot");
  public static final Item BEEF = item("beef");
  public static final Item PORKCHOP = item("porkchop");
  public static final Item CHICKEN = item("chicken");
  public static final Item MUTTON = item("mutton");
  public static final Item RABBIT = item("rabbit");
  public static final Item COD = item("cod");
  public static final Item SALMON = item("salmon");
  public static final Item TROPICAL_FISH = item("tropical_fish");
  public static final Item PUFFERFISH = item("pufferfish");
  public static final Item COMPOSTER = block(Blocks.COMPOSTER);
  public static final Item DECORATED_POT = block(Blocks.DECORATED_POT);
  public static final Item BEEHIVE = block(Blocks.BEEHIVE);
  public static final Item CHEST = block(Blocks.CHEST);
  public static final Item BARREL = block(Blocks.BARREL);
  public static final Item SPRUCE_PLANKS = block(Blocks.SPRUCE_PLANKS);
  public static final Item SPRUCE_FENCE = block(Blocks.SPRUCE_FENCE);
  public static final Item SPRUCE_STAIRS = block(Blocks.SPRUCE_STAIRS);
  public static final Item SPRUCE_TRAPDOOR = block(Blocks.SPRUCE_TRAPDOOR);
  public static final Item RED_CARPET = block(Blocks.RED_CARPET);

  private Items() { }

  /** The item of a block, or AIR when it has none. */
  public static Item byBlock(Block block) { return Item.BY_BLOCK.getOrDefault(block, AIR); }

  private static Item item(String name) { return register(name, new Item(new Item.Properties())); }

  private static Item block(Block block) {
    return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
  }

  private static Item register(String name, Item item) {
    return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
  }
}
