/*
 * Registers the mod's brewing recipes when NeoForge fires its brewing-registration event. A custom
 * recipe object handles the thrall potion, and a plain mix turns a thrall potion plus an iron
 * block into a fealty potion.
 */
package com.selrelio.pillagercontrol.brewing;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.registry.PCPotions;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

@EventBusSubscriber(modid = PillagerControl.MOD_ID)
public final class PCBrewing {

    private PCBrewing() {
    }

    @SubscribeEvent
    public static void onRegisterBrewingRecipes(RegisterBrewingRecipesEvent event) {
        PotionBrewing.Builder builder = event.getBuilder();
        // Thrall potion family.
        builder.addRecipe(new ThrallBrewingRecipe());
        builder.addMix(PCPotions.THRALL, Items.IRON_BLOCK, PCPotions.FEALTY);
    }
}
