// Stand-in for NeoForge's PacketDistributor: a loopback. Each payload is written and read back through its
// StreamCodec on a netty buffer, then handed to the handler registered for the other side.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /** From the client to the server, as the client's player. */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player player = Minecraft.getInstance().player;
        deliver(PayloadRegistrar.TO_SERVER, player, payload);
        for (CustomPacketPayload more : payloads) deliver(PayloadRegistrar.TO_SERVER, player, more);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(PayloadRegistrar.TO_CLIENT, player, payload);
        for (CustomPacketPayload more : payloads) deliver(PayloadRegistrar.TO_CLIENT, player, more);
    }

    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (!(entity.level() instanceof ServerLevel level)) return;
        for (ServerPlayer player : level.players()) {
            if (player.isTracking(entity)) sendToPlayer(player, payload, payloads);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Map<ResourceLocation, PayloadRegistrar.Registration<?>> side, Player player,
                                    CustomPacketPayload payload) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) side.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("No handler registered for " + payload.type().id());
        ByteBuf buf = Unpooled.buffer();
        ((net.minecraft.network.codec.StreamCodec<ByteBuf, T>) registration.codec()).encode(buf, (T) payload);
        T received = registration.codec().decode(buf);
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public Player player() {
                return player;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
