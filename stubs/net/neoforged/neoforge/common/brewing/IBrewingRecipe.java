// Stand-in for NeoForge's IBrewingRecipe, written from PillagerControl's calls.
package net.neoforged.neoforge.common.brewing;

import net.minecraft.world.item.*;

public interface IBrewingRecipe {
  boolean isInput(ItemStack input);

  boolean isIngredient(ItemStack ingredient);

  /** The output for this bottle and ingredient, or EMPTY. */
  ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
