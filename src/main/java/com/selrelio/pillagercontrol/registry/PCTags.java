/*
 * Defines one static item tag key, built once at class load against the item registry, for
 * checking items against the raw meat tag.
 */
package com.selrelio.pillagercontrol.registry;

import com.selrelio.pillagercontrol.PillagerControl;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Tag keys of the mod.
 */
public final class PCTags {

    /**
     * Raw meat items.
     */
    public static final TagKey<Item> RAW_MEAT =
            TagKey.create(Registries.ITEM, PillagerControl.rl("raw_meat"));

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private PCTags() {
    }
}
