// Stand-in for Minecraft's ItemStack, written from PillagerControl's calls.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;

import org.jetbrains.annotations.*;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

  @Nullable
  private final Item item;
  private int count;
  private final Map<DataComponentType<?>, Object> components = new HashMap<>();

  public ItemStack(ItemLike item) { this(item, 1); }

  public ItemStack(ItemLike item, int count) {
    this.item = item == null ? null : item.asItem();
    this.count = count;
  }

  public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

  public Item getItem() { return isEmpty() ? Items.AIR : item; }

  public boolean is(Item other) { return getItem() == other; }

  public boolean is(TagKey<Item> tag) {
    return !isEmpty() && tag.contains(BuiltInRegistries.ITEM.getKey(item));
  }

  public int getCount() { return isEmpty() ? 0 : count; }

  public void setCount(int count) { this.count = count; }

  public void grow(int amount) { setCount(count + amount); }

  public void shrink(int amount) { grow(-amount); }

  /**
   * The entity is ignored here and the stack always shrinks, whereas Minecraft skips shrinking for
   * an entity with infinite materials.
   */
  public void consume(int amount, @Nullable LivingEntity entity) { shrink(amount); }

  public ItemStack split(int amount) {
    int taken = Math.min(amount, getCount());
    ItemStack out = copyWithCount(taken);
    shrink(taken);
    return out;
  }

  public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

  public int getMaxDamage() { return getItem().getMaxDamage(); }

  public int getDamageValue() {
    Integer damage = get(DataComponents.DAMAGE);
    return damage == null ? 0 : damage;
  }

  /**
   * Clamps only at zero, while Minecraft also caps the damage at the item's max damage.
   */
  public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, damage)); }

  @SuppressWarnings("unchecked")
  @Nullable
  public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

  public <T> void set(DataComponentType<? super T> type, @Nullable T value) {
    if (value == null) components.remove(type);
    else components.put(type, value);
  }

  public ItemStack copy() { return copyWithCount(getCount()); }

  public ItemStack copyWithCount(int newCount) {
    if (isEmpty()) return EMPTY;
    ItemStack copy = new ItemStack(item, newCount);
    copy.components.putAll(components);
    return copy;
  }

  public ItemStack copyAndClear() {
    ItemStack copy = copy();
    setCount(0);
    return copy;
  }

  public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
    return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
  }

  /**
   * Writes flat damage and potion keys, and an empty stack as a zero count, unlike Minecraft,
   * which encodes components through a codec and throws for an empty stack.
   */
  public CompoundTag save(HolderLookup.Provider registries) {
    CompoundTag tag = new CompoundTag();
    tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(getItem())));
    tag.putInt("count", getCount());
    if (getDamageValue() > 0) tag.putInt("damage", getDamageValue());
    PotionContents potion = get(DataComponents.POTION_CONTENTS);
    if (potion != null && potion.potion().isPresent()) {
      tag.putString("potion", String.valueOf(BuiltInRegistries.POTION.getKey(potion.potion().get().value())));
    }
    return tag;
  }

  public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
    if (item == null) return EMPTY;
    ItemStack stack = new ItemStack(item, tag.getInt("count"));
    if (tag.contains("damage")) stack.setDamageValue(tag.getInt("damage"));
    if (tag.contains("potion")) {
      ResourceLocation id = ResourceLocation.parse(tag.getString("potion"));
      stack.set(DataComponents.POTION_CONTENTS, new PotionContents(java.util.Optional.of(
          BuiltInRegistries.POTION.getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.POTION, id)))));
    }
    return stack;
  }

  @Override
  public String toString() { return getCount() + " " + getItem(); }
}
