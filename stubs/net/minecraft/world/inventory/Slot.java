// Stand-in for Minecraft's Slot, written from PillagerControl's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Slot {
  public final Container container;
  private final int index;
  public final int x;
  public final int y;

  public Slot(Container container, int index, int x, int y) {
    this.container = container;
    this.index = index;
    this.x = x;
    this.y = y;
  }

  public ItemStack getItem() { return container.getItem(index); }

  /**
   * Nothing is marked changed, unlike Minecraft's set, which calls setChanged.
   */
  public void set(ItemStack stack) { container.setItem(index, stack); }
}
