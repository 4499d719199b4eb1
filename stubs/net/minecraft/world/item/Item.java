// Stand-in for Minecraft's Item, written from PillagerControl's calls.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public class Item implements ItemLike {
  public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

  private final int maxStackSize;
  private final int maxDamage;

  public Item(Properties properties) {
    this.maxStackSize = properties.maxStackSize;
    this.maxDamage = properties.maxDamage;
  }

  /**
   * Always passes with the held stack in this stub, while Minecraft's Item.use starts eating when
   * the item has food data.
   */
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
    return InteractionResultHolder.pass(player.getItemInHand(hand));
  }

  public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
    return InteractionResult.PASS;
  }

  @Override
  public Item asItem() { return this; }

  public int getDefaultMaxStackSize() { return maxStackSize; }

  public int getMaxDamage() { return maxDamage; }

  @Override
  public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

  public static class Properties {
    int maxStackSize = 64;
    int maxDamage;

    public Properties stacksTo(int size) {
      this.maxStackSize = size;
      return this;
    }

    public Properties durability(int damage) {
      this.maxDamage = damage;
      this.maxStackSize = 1;
      return this;
    }
  }
}
