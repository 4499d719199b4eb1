/*
 * Defines the mod's one creative tab, titled by a translation key, with the mess block item as its
 * icon. Its displayItems callback lists the mod's items and potion stacks built from the mod's
 * potions.
 */
package com.selrelio.pillagercontrol.registry;

import com.selrelio.pillagercontrol.PillagerControl;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry of creative tabs.
 */
public final class PCCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, PillagerControl.MOD_ID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS
            .register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.pillagercontrol"))
                    .icon(() -> new ItemStack(PCItems.MESS.get()))
                    .displayItems((parameters, output) -> {
                        // Entries appear in the tab in the order they are accepted here.
                        output.accept(PCItems.GUIDE.get());
                        output.accept(PCItems.MESS.get());
                        output.accept(PCItems.GUARD_KIT.get());
                        // createItemStack puts the potion holder into a stack of the given vessel.
                        // Thrall is offered as drinkable, splash and lingering, while fealty below
                        // is offered only as a drinkable potion.
                        output.accept(PotionContents.createItemStack(Items.POTION, PCPotions.THRALL));
                        output.accept(PotionContents.createItemStack(Items.SPLASH_POTION, PCPotions.THRALL));
                        output.accept(PotionContents.createItemStack(Items.LINGERING_POTION, PCPotions.THRALL));
                        output.accept(PotionContents.createItemStack(Items.POTION, PCPotions.FEALTY));
                    })
                    .build());

    private PCCreativeTabs() {
    }
}
