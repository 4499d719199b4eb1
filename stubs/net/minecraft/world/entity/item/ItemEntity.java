// Stand-in for Minecraft's ItemEntity, written from PillagerControl's calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
  private final ItemStack stack;

  /**
   * Spawns motionless here, while Minecraft gives a new item a small random velocity.
   */
  public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
    super(EntityType.ITEM, level);
    this.stack = stack;
    setPos(x, y, z);
  }

  public ItemStack getItem() { return stack; }
}
