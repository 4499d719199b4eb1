// Stand-in for Minecraft's ContainerHelper, written from PillagerControl's calls.
package net.minecraft.world;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public final class ContainerHelper {
  private ContainerHelper() { }

  public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
    ListTag list = new ListTag();
    for (int i = 0; i < items.size(); i++) {
      if (!items.get(i).isEmpty()) {
        CompoundTag entry = items.get(i).save(registries);
        // Slot is written as an int here; Minecraft stores a byte and reads it back masked to
        // 0–255.
        entry.putInt("Slot", i);
        list.add(entry);
      }
    }
    tag.put("Items", list);
    return tag;
  }

  public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
    ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
    for (int i = 0; i < list.size(); i++) {
      CompoundTag entry = list.getCompound(i);
      int slot = entry.getInt("Slot");
      if (slot >= 0 && slot < items.size()) items.set(slot, ItemStack.parseOptional(registries, entry));
    }
  }
}
