// Stand-in for Minecraft's ChestMenu, written from PillagerControl's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

public class ChestMenu extends AbstractContainerMenu {
  private final Container container;

  public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
    super(type, containerId);
    this.container = container;
    for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
    int top = (rows - 4) * 18 + 103;
    // Indices 0-35 fill the rows in order here, while Minecraft shows 9-35 above and the hotbar
    // 0-8 at top + 58.
    for (int i = 0; i < 36; i++) addSlot(new Slot(playerInventory, i, 8 + i % 9 * 18, top + i / 9 * 18));
  }

  public static ChestMenu threeRows(int containerId, Inventory playerInventory) {
    return threeRows(containerId, playerInventory, new SimpleContainer(27));
  }

  public static ChestMenu threeRows(int containerId, Inventory playerInventory, Container container) {
    return new ChestMenu(MenuType.GENERIC_9x3, containerId, playerInventory, container, 3);
  }

  @Override
  public boolean stillValid(Player player) { return container.stillValid(player); }
}
