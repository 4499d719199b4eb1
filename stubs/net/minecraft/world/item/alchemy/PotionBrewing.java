// Stand-in for Minecraft's PotionBrewing, written from PillagerControl's calls.
package net.minecraft.world.item.alchemy;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.common.brewing.*;

public final class PotionBrewing {
  private final List<IBrewingRecipe> recipes;
  private final List<Mix> mixes;

  private PotionBrewing(List<IBrewingRecipe> recipes, List<Mix> mixes) {
    this.recipes = List.copyOf(recipes);
    this.mixes = List.copyOf(mixes);
  }

  /** The brewed bottle, or EMPTY when the ingredient does nothing to it. */
  public ItemStack mix(ItemStack ingredient, ItemStack bottle) {
    for (IBrewingRecipe recipe : recipes) {
      if (recipe.isInput(bottle) && recipe.isIngredient(ingredient)) {
        ItemStack out = recipe.getOutput(bottle, ingredient);
        if (!out.isEmpty()) return out;
      }
    }
    PotionContents contents = bottle.get(net.minecraft.core.component.DataComponents.POTION_CONTENTS);
    for (Mix mix : mixes) {
      if (contents != null && contents.is(mix.from) && ingredient.is(mix.ingredient)) {
        return PotionContents.createItemStack(bottle.getItem(), mix.to);
      }
    }
    // Minecraft's mix hands back the bottle unchanged when nothing applies; this stub returns
    // EMPTY instead.
    return ItemStack.EMPTY;
  }

  private record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) { }

  public static class Builder {
    private final List<IBrewingRecipe> recipes = new ArrayList<>();
    private final List<Mix> mixes = new ArrayList<>();

    public void addRecipe(IBrewingRecipe recipe) { recipes.add(recipe); }

    public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
      mixes.add(new Mix(from, ingredient, to));
    }

    public PotionBrewing build() { return new PotionBrewing(recipes, mixes); }
  }
}
