// Stand-in for Minecraft's AbstractContainerMenu, written from PillagerControl's calls.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.entity.player.*;

public abstract class AbstractContainerMenu {
  public final List<Slot> slots = new ArrayList<>();
  public final int containerId;
  private final MenuType<?> menuType;

  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
    this.menuType = menuType;
    this.containerId = containerId;
  }

  public MenuType<?> getType() { return menuType; }

  /**
   * The slot gets no menu index here, unlike Minecraft's addSlot.
   */
  protected Slot addSlot(Slot slot) {
    slots.add(slot);
    return slot;
  }

  public abstract boolean stillValid(Player player);
}
