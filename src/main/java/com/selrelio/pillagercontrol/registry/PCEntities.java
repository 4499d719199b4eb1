/*
 * Registers the bobber entity type, created through PillagerBobber's constructor in the MISC
 * category.
 */
package com.selrelio.pillagercontrol.registry;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.entity.PillagerBobber;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry of entity types.
 */
public final class PCEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, PillagerControl.MOD_ID);

    public static final DeferredHolder<EntityType<?>, EntityType<PillagerBobber>> BOBBER = ENTITY_TYPES
            .register("bobber", () -> EntityType.Builder.<PillagerBobber>of(PillagerBobber::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(8)
                    .updateInterval(5)
                    .build("bobber"));

    private PCEntities() {
    }
}
