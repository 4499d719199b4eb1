// Stand-in for Minecraft's Container, written from PillagerControl's calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public interface Container {
  int getContainerSize();

  ItemStack getItem(int slot);

  void setItem(int slot, ItemStack stack);

  /**
   * Given a body here, though Minecraft's Container leaves removeItem abstract; this splits off
   * the amount and stores the rest back.
   */
  default ItemStack removeItem(int slot, int amount) {
    ItemStack stack = getItem(slot);
    if (stack.isEmpty()) return ItemStack.EMPTY;
    ItemStack taken = stack.split(amount);
    setItem(slot, stack);
    setChanged();
    return taken;
  }

  default int getMaxStackSize() { return 99; }

  default boolean isEmpty() {
    for (int i = 0; i < getContainerSize(); i++) { if (!getItem(i).isEmpty()) return false; }
    return true;
  }

  default void setChanged() { }

  default boolean stillValid(Player player) { return true; }

  static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player) {
    return blockEntity.getLevel() != null
        && blockEntity.getLevel().getBlockEntity(blockEntity.getBlockPos()) == blockEntity
        && player.distanceToSqr(blockEntity.getBlockPos().getX() + 0.5, blockEntity.getBlockPos().getY() + 0.5,
            blockEntity.getBlockPos().getZ() + 0.5) <= 64.0;
  }
}
