// Stand-in for Minecraft's AbstractVillager, written from PillagerControl's calls.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/**
 * Unlike Minecraft's Inventory, which also holds 4 armor slots and an offhand slot, this stub
 * gives only 36 slots.
 */
public abstract class AbstractVillager extends PathfinderMob {
  protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }
}
