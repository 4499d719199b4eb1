/*
 * Adds a brewing recipe that takes a potion, splash potion or lingering potion holding Awkward
 * plus an emerald, and outputs the same bottle type holding Thrall. getOutput checks both inputs
 * again and returns an empty stack when either fails.
 */
package com.selrelio.pillagercontrol.brewing;

import com.selrelio.pillagercontrol.registry.PCPotions;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;

/**
 * An Awkward potion in any of the three bottles, brewed with an emerald, gives Thrall in the same bottle.
 */
public class ThrallBrewingRecipe implements IBrewingRecipe {

    @Override
    public boolean isInput(ItemStack input) {
        PotionContents contents = input.get(DataComponents.POTION_CONTENTS);
        // contents is null for a stack without potion data, so it is checked before contents.is is
        // called.
        return (input.is(Items.POTION) || input.is(Items.SPLASH_POTION) || input.is(Items.LINGERING_POTION))
                && contents != null && contents.is(Potions.AWKWARD);
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.is(Items.EMERALD);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (!isInput(input) || !isIngredient(ingredient)) {
            return ItemStack.EMPTY;
        }
        return PotionContents.createItemStack(input.getItem(), PCPotions.THRALL);
    }
}
