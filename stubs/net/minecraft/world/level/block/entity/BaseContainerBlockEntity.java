// Stand-in for Minecraft's BaseContainerBlockEntity, written from PillagerControl's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
  protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    super(type, pos, state);
  }

  protected abstract NonNullList<ItemStack> getItems();

  protected abstract void setItems(NonNullList<ItemStack> items);

  protected abstract Component getDefaultName();

  protected abstract AbstractContainerMenu createMenu(int containerId, Inventory inventory);

  @Override
  public Component getDisplayName() { return getDefaultName(); }

  @Override
  public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
    // Skips Minecraft's lock check, which gives null for a barred player.
    return createMenu(containerId, inventory);
  }

  @Override
  public int getContainerSize() { return getItems().size(); }

  @Override
  public ItemStack getItem(int slot) { return getItems().get(slot); }

  @Override
  public void setItem(int slot, ItemStack stack) {
    getItems().set(slot, stack);
    setChanged();
  }

  @Override
  public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
}
