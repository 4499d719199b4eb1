/*
 * A three-row chest menu of the MESS menu type that also carries the block position it was opened
 * for.
 */
package com.selrelio.pillagercontrol.menu;

import com.selrelio.pillagercontrol.registry.PCMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class MessMenu extends ChestMenu {
    /**
     * Only exposed through getMessPos; the menu logic itself never reads it.
     */
    private final BlockPos messPos;

    public MessMenu(int containerId, Inventory playerInventory, BlockPos messPos) {
        // 27 slots match the three rows of nine that ChestMenu lays out.
        this(containerId, playerInventory, new SimpleContainer(27), messPos);
    }

    public MessMenu(int containerId, Inventory playerInventory, Container container, BlockPos messPos) {
        super(PCMenus.MESS.get(), containerId, playerInventory, container, 3);
        this.messPos = messPos;
    }

    public BlockPos getMessPos() {
        return messPos;
    }
}
