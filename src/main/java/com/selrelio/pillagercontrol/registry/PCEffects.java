/*
 * Registers two neutral effects, thrall and fealty, each a MarkerEffect holding only a category
 * and a color. Neither overrides any tick behavior, so having one on an entity only marks it.
 */
package com.selrelio.pillagercontrol.registry;

import com.selrelio.pillagercontrol.PillagerControl;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry of marker effects.
 */
public final class PCEffects {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, PillagerControl.MOD_ID);

    /**
     * The second argument is the effect color, written as 0xRRGGBB.
     */
    public static final DeferredHolder<MobEffect, MobEffect> THRALL = EFFECTS
            .register("thrall", () -> new MarkerEffect(MobEffectCategory.NEUTRAL, 0x8E5EA8));

    public static final DeferredHolder<MobEffect, MobEffect> FEALTY = EFFECTS
            .register("fealty", () -> new MarkerEffect(MobEffectCategory.NEUTRAL, 0xEAFBAF));

    private PCEffects() {
    }

    /**
     * Plain marker effect with no ticked behavior.
     */
    private static final class MarkerEffect extends MobEffect {
        /**
         * A subclass is needed to build plain instances because MobEffect's constructor is not
         * public.
         */
        private MarkerEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }
}
