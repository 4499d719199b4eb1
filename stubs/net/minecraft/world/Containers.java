// Stand-in for Minecraft's Containers, written from PillagerControl's calls.
package net.minecraft.world;

import net.minecraft.core.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public final class Containers {
  private Containers() { }

  public static void dropContents(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
    for (ItemStack stack : stacks) {
      dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
    }
  }

  public static void dropContents(Level level, BlockPos pos, Container container) {
    for (int i = 0; i < container.getContainerSize(); i++) {
      ItemStack stack = container.getItem(i);
      container.setItem(i, ItemStack.EMPTY);
      dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
    }
  }

  public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
    // One entity takes the whole stack here; Minecraft splits it into small random piles with
    // random motion.
    if (!stack.isEmpty()) { level.addFreshEntity(new ItemEntity(level, x, y, z, stack.copy())); }
  }
}
