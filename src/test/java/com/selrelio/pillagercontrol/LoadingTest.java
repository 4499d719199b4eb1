/*
 * Checks that loading the mod in the HostTest world registered what it should: its blocks and
 * items under their keys, exactly two mob effects and two potions in its namespace, one
 * block-entity type, one menu and one entity type, and the pillager data attachment. It then
 * checks the main creative tab's item order, the potion held in its last stack and the tab's
 * title, and reads four server config values.
 */
package com.selrelio.pillagercontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.selrelio.pillagercontrol.block.MessBlock;
import com.selrelio.pillagercontrol.block.MessDummyBlock;
import com.selrelio.pillagercontrol.registry.PCAttachments;
import com.selrelio.pillagercontrol.registry.PCCreativeTabs;
import com.selrelio.pillagercontrol.registry.PCItems;
import com.selrelio.pillagercontrol.registry.PCPotions;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends HostTest {

    @Test
    void theModRegistersItsContentAndLoadsTheServerConfig() {
        assertInstanceOf(MessBlock.class, BuiltInRegistries.BLOCK.get(PillagerControl.rl("mess")));
        assertInstanceOf(MessDummyBlock.class, BuiltInRegistries.BLOCK.get(PillagerControl.rl("mess_dummy")));
        // assertSame rather than assertEquals: the registry must hold the very object the item
        // holder returns.
        assertSame(PCItems.MESS.get(), BuiltInRegistries.ITEM.get(PillagerControl.rl("mess")));
        assertSame(PCItems.GUARD_KIT.get(), BuiltInRegistries.ITEM.get(PillagerControl.rl("guard_kit")));
        assertSame(PCItems.GUIDE.get(), BuiltInRegistries.ITEM.get(PillagerControl.rl("guide")));
        // Counts keys in the mod's namespace, so adding or removing an effect or potion breaks
        // these exact counts of 2.
        assertEquals(2, BuiltInRegistries.MOB_EFFECT.keySet().stream().filter(k -> k.getNamespace().equals(PillagerControl.MOD_ID)).count());
        assertEquals(2, BuiltInRegistries.POTION.keySet().stream().filter(k -> k.getNamespace().equals(PillagerControl.MOD_ID)).count());
        // Each registry must hold exactly one key in the mod's namespace, mess; comparing as a
        // list makes any extra entry fail.
        for (var registry : List.of(BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU)) {
            assertEquals(List.of(PillagerControl.rl("mess")), registry.keySet().stream().filter(k -> k.getNamespace().equals(PillagerControl.MOD_ID)).toList());
        }
        assertEquals(EntityType.PILLAGER, BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.withDefaultNamespace("pillager")));
        assertEquals(List.of(PillagerControl.rl("bobber")), BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(k -> k.getNamespace().equals(PillagerControl.MOD_ID)).toList());
        assertSame(PCAttachments.PILLAGER_DATA.get(), NeoForgeRegistries.ATTACHMENT_TYPES.get(PillagerControl.rl("pillager_data")));

        List<ItemStack> tab = PCCreativeTabs.MAIN.get().getDisplayItems();
        // Lists compare by position, so order matters: guide, mess, guard kit, then three bottle
        // forms, with a second plain potion last.
        assertEquals(List.of(PCItems.GUIDE.get(), PCItems.MESS.get(), PCItems.GUARD_KIT.get(), Items.POTION, Items.SPLASH_POTION,
                Items.LINGERING_POTION, Items.POTION), tab.stream().map(ItemStack::getItem).toList());
        // Index 6 is that last plain potion, and its contents must name fealty; get() on an empty
        // Optional would throw here.
        assertSame(PCPotions.FEALTY.get(), tab.get(6).get(DataComponents.POTION_CONTENTS).potion().get().value());
        assertEquals("PillagerControl", PCCreativeTabs.MAIN.get().getDisplayName().getString());

        // Expected values in order: mess radius 32, then tick counts 12000, 6000 and 24000, where
        // 24000 ticks make one in-game day.
        assertEquals(List.of(32, 12000, 6000, 24000), List.of(PCConfig.MESS_RADIUS.get(), PCConfig.PACIFIED_POTION_TICKS.get(),
                PCConfig.PACIFIED_GRACE_TICKS.get(), PCConfig.REVOLT_WINDOW_TICKS.get()));
    }
}
