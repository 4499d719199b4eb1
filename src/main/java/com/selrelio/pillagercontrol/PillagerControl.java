/*
 * Bootstraps the mod when the loader constructs it with the mod event bus and container: it
 * attaches every deferred register to that bus so their entries are created during registration,
 * then registers the server config spec. The rl helper builds resource locations in the mod's own
 * namespace.
 */
package com.selrelio.pillagercontrol;

import com.selrelio.pillagercontrol.registry.PCAttachments;
import com.selrelio.pillagercontrol.registry.PCBlockEntities;
import com.selrelio.pillagercontrol.registry.PCBlocks;
import com.selrelio.pillagercontrol.registry.PCCreativeTabs;
import com.selrelio.pillagercontrol.registry.PCEffects;
import com.selrelio.pillagercontrol.registry.PCEntities;
import com.selrelio.pillagercontrol.registry.PCItems;
import com.selrelio.pillagercontrol.registry.PCMenus;
import com.selrelio.pillagercontrol.registry.PCPotions;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * Mod entry point. Each Deferred Register is hung on the mod bus here, so
 * entity/block/item/effect/potion objects are created at the correct time.
 */
@Mod(PillagerControl.MOD_ID)
public final class PillagerControl {
    public static final String MOD_ID = "pillagercontrol";

    public PillagerControl(IEventBus modEventBus, ModContainer modContainer) {
        PCEffects.EFFECTS.register(modEventBus);
        PCPotions.POTIONS.register(modEventBus);
        PCBlocks.BLOCKS.register(modEventBus);
        PCItems.ITEMS.register(modEventBus);
        PCBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        PCEntities.ENTITY_TYPES.register(modEventBus);
        PCMenus.MENUS.register(modEventBus);
        PCAttachments.ATTACHMENT_TYPES.register(modEventBus);
        PCCreativeTabs.TABS.register(modEventBus);

        // Registered as a SERVER config, so the values in PCConfig are loaded with the server
        // rather than at game startup.
        modContainer.registerConfig(ModConfig.Type.SERVER, PCConfig.SPEC);
    }

    /**
     * Example: rl("mess") yields pillagercontrol:mess; a path with characters that
     * ResourceLocation rejects makes the call throw.
     */
    public static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
