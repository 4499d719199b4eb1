/*
 * Sets up two payload channels: a server-to-client one whose handler stores each pillager's
 * control state in PCClientCache, and a client-to-server one that lets a player with an open
 * MessMenu issue gather orders for that menu's mess. Server code calls sync or sendToPlayer, and
 * both build their payload through payloadFor from the pillager's PillagerData attachment. Both
 * handlers defer their work with enqueueWork so it runs on the game thread rather than the network
 * thread.
 */
package com.selrelio.pillagercontrol.network;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerData;
import com.selrelio.pillagercontrol.entity.ai.GatherOrders;
import com.selrelio.pillagercontrol.menu.MessMenu;
import com.selrelio.pillagercontrol.registry.PCAttachments;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Pillager;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = PillagerControl.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public final class PCNetwork {

    private PCNetwork() {}

    @SubscribeEvent
    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(PillagerStatePayload.TYPE, PillagerStatePayload.STREAM_CODEC, (payload, context) ->
                context.enqueueWork(() -> PCClientCache.put(
                        payload.entityId(), payload.stateOrdinal(), payload.jobOrdinal(),
                        payload.hungry(), payload.missingTool())));
        registrar.playToServer(MessGatherPayload.TYPE, MessGatherPayload.STREAM_CODEC, (payload, context) ->
                context.enqueueWork(() -> {
                    // The sender must be a server player whose open menu is a MessMenu that is
                    // still valid.
                    if (context.player() instanceof ServerPlayer serverPlayer
                            && serverPlayer.containerMenu instanceof MessMenu menu
                            && menu.stillValid(serverPlayer)) {
                        BlockPos messPos = BlockPos.of(payload.messPos());
                        // The client-sent position must equal the menu's own mess position and be
                        // loaded, so the packet cannot aim orders at any other block.
                        if (messPos.equals(menu.getMessPos()) && serverPlayer.level().isLoaded(messPos)) {
                            GatherOrders.issue(serverPlayer, messPos);
                        }
                    }
                }));
    }

    private static PillagerStatePayload payloadFor(Pillager pillager) {
        // These defaults describe an uncontrolled pillager; the client treats HOSTILE as removal,
        // so a pillager without data has its cache entry cleared.
        PCState state = PCState.HOSTILE;
        PCJobType job = PCJobType.NONE;
        boolean hungry = false;
        boolean missingTool = false;
        if (pillager.hasData(PCAttachments.PILLAGER_DATA)) {
            PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);
            state = data.state;
            job = data.jobType;
            // Hunger and the missing-tool flag are reported only while WORKING; in any other state
            // both are sent as false.
            hungry = data.state == PCState.WORKING && data.unfedTicks > 0;
            missingTool = data.state == PCState.WORKING && data.missingTool;
        }
        // Ordinals travel as bytes; on receipt, out-of-range values fall back to HOSTILE and NONE.
        return new PillagerStatePayload(pillager.getId(), (byte) state.ordinal(),
                (byte) job.ordinal(), hungry, missingTool);
    }

    /** Broadcast a pillager's control state to every client tracking it. */
    public static void sync(Pillager pillager) {
        // On a client-side level this returns without sending anything.
        if (!(pillager.level() instanceof ServerLevel)) return;
        PacketDistributor.sendToPlayersTrackingEntity(pillager, payloadFor(pillager));
    }

    /** Send a single pillager's control state to one player. */
    public static void sendToPlayer(ServerPlayer player, Pillager pillager) {
        PacketDistributor.sendToPlayer(player, payloadFor(pillager));
    }
}
