// Stand-in for Minecraft's MenuType, written from PillagerControl's calls.
package net.minecraft.world.inventory;

import net.minecraft.network.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.*;

public class MenuType<T extends AbstractContainerMenu> {
  public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>((id, inventory, buf) -> ChestMenu.threeRows(id, inventory));

  private final IContainerFactory<T> factory;

  public MenuType(IContainerFactory<T> factory) { this.factory = factory; }

  public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
    return factory.create(containerId, inventory, extraData);
  }
}
