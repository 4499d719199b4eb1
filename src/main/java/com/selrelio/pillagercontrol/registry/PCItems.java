/*
 * Registers three items: a block item for the mess block, and the guard kit and guide items, each
 * built by its class constructor with the given properties.
 */
package com.selrelio.pillagercontrol.registry;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.item.GuardKitItem;
import com.selrelio.pillagercontrol.item.GuideItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry of mod items.
 */
public final class PCItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(PillagerControl.MOD_ID);

    /**
     * Only the block holder is passed, so the block is resolved at registration, and the item
     * shares the name "mess".
     */
    public static final DeferredItem<BlockItem> MESS = ITEMS.registerSimpleBlockItem("mess", PCBlocks.MESS);

    public static final DeferredItem<Item> GUARD_KIT = ITEMS
            .registerItem("guard_kit", GuardKitItem::new, new Item.Properties().stacksTo(16));

    public static final DeferredItem<Item> GUIDE = ITEMS
            .registerItem("guide", GuideItem::new, new Item.Properties().stacksTo(1));

    private PCItems() {
    }
}
