/*
 * Registers the mess menu type through IMenuTypeExtension. This lets the client-side factory
 * receive the extra buffer sent when the menu opens.
 */
package com.selrelio.pillagercontrol.registry;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.menu.MessMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry of menus.
 */
public final class PCMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, PillagerControl.MOD_ID);

    public static final DeferredHolder<MenuType<?>, MenuType<MessMenu>> MESS = MENUS
            .register("mess", () -> IMenuTypeExtension.create(
                    (windowId, inv, buf) -> new MessMenu(windowId, inv, buf.readBlockPos())));

    private PCMenus() {
    }
}
