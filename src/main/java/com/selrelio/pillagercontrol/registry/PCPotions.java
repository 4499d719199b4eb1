/*
 * Registers two potions, each applying one of the mod's marker effects for a fixed time. The
 * creative tab builds its potion stacks from these holders.
 */
package com.selrelio.pillagercontrol.registry;

import com.selrelio.pillagercontrol.PillagerControl;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry of potion types.
 */
public final class PCPotions {

    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(Registries.POTION, PillagerControl.MOD_ID);

    public static final DeferredHolder<Potion, Potion> THRALL = POTIONS
            .register("thrall", () -> new Potion("thrall", new MobEffectInstance(PCEffects.THRALL, 12000)));

    public static final DeferredHolder<Potion, Potion> FEALTY = POTIONS
            .register("fealty", () -> new Potion("fealty", new MobEffectInstance(PCEffects.FEALTY, 3600)));

    private PCPotions() {
    }
}
