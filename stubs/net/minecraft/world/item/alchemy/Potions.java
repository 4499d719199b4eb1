// Stand-in for Minecraft's Potions: the vanilla potions brewing starts from.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Potions {
    public static final Holder<Potion> WATER = register("water");
    public static final Holder<Potion> AWKWARD = register("awkward");

    private Potions() {
    }

    private static Holder<Potion> register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        Registry.register(BuiltInRegistries.POTION, id, new Potion(name));
        return BuiltInRegistries.POTION.getHolderOrThrow(ResourceKey.create(Registries.POTION, id));
    }
}
