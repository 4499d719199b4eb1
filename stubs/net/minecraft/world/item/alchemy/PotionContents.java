// Stand-in for Minecraft's PotionContents, written from PillagerControl's calls.
package net.minecraft.world.item.alchemy;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;

public record PotionContents(Optional<Holder<Potion>> potion) {
  public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
    ItemStack stack = new ItemStack(item);
    stack.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.of(potion)));
    return stack;
  }

  public boolean is(Holder<Potion> other) {
    return potion.isPresent() && potion.get().value() == other.value();
  }

  public List<MobEffectInstance> getAllEffects() {
    // Gives only the potion's own effects, while Minecraft also adds the custom effects a
    // PotionContents stores.
    return potion.map(p -> p.value().getEffects()).orElse(List.of());
  }
}
