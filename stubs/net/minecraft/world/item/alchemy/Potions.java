// Stand-in for Minecraft's Potions, written from PillagerControl's calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Potions {
  public static final Holder<Potion> WATER = register("water");
  public static final Holder<Potion> AWKWARD = register("awkward");

  private Potions() { }

  private static Holder<Potion> register(String name) {
    ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
    Registry.register(BuiltInRegistries.POTION, id, new Potion(name));
    return BuiltInRegistries.POTION.getHolderOrThrow(ResourceKey.create(Registries.POTION, id));
  }
}
