/*
 * Wires up client-only hooks. On the mod bus it registers the mess menu screen, the renderers for
 * vanilla pillagers and the bobber entity, and the hat layer's model definition. On the game bus
 * it advances the zone visualizer every client tick while a level is loaded. On logout it clears
 * both the client cache and the visualizer.
 */
package com.selrelio.pillagercontrol.client;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.network.PCClientCache;
import com.selrelio.pillagercontrol.registry.PCEntities;
import com.selrelio.pillagercontrol.registry.PCMenus;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class PCClientEvents {

    private PCClientEvents() {
    }

    @EventBusSubscriber(modid = PillagerControl.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static final class ModBus {

        @SubscribeEvent
        public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
            event.register(PCMenus.MESS.get(), MessScreen::new);
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Replaces the renderer used for every vanilla pillager, not only controlled ones.
            event.registerEntityRenderer(EntityType.PILLAGER, ControlledPillagerRenderer::new);
            event.registerEntityRenderer(PCEntities.BOBBER.get(), PillagerBobberRenderer::new);
        }

        @SubscribeEvent
        public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // PillagerHatLayer's constructor bakes LAYER, so this definition has to be registered
            // before that layer is built.
            event.registerLayerDefinition(PillagerHatLayer.LAYER, PillagerHatLayer::createLayer);
        }
    }

    @EventBusSubscriber(modid = PillagerControl.MOD_ID, value = Dist.CLIENT)
    public static final class GameBus {

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // The level is null while no world is loaded, and ticks then skip the visualizer.
            if (Minecraft.getInstance().level != null) {
                ZoneVisualizer.tick(Minecraft.getInstance().level);
            }
        }

        @SubscribeEvent
        public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
            // The cache is keyed by entity id, and ids are reused in other worlds. Stale entries
            // left here would attach state and jobs to unrelated entities after rejoining.
            PCClientCache.clear();
            ZoneVisualizer.clear();
        }
    }
}
