// Stand-in for Minecraft's ChestBlockEntity, written from PillagerControl's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public class ChestBlockEntity extends BaseContainerBlockEntity {
  private NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

  public ChestBlockEntity(BlockPos pos, BlockState state) { this(BlockEntityType.CHEST, pos, state); }

  protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    super(type, pos, state);
  }

  @Override
  protected NonNullList<ItemStack> getItems() { return items; }

  @Override
  protected void setItems(NonNullList<ItemStack> items) { this.items = items; }

  /**
   * Barrels inherit this name here, though Minecraft names them container.barrel.
   */
  @Override
  protected Component getDefaultName() { return Component.translatable("container.chest"); }

  @Override
  protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
    return ChestMenu.threeRows(containerId, inventory, this);
  }
}
