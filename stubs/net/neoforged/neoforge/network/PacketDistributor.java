// Stand-in for NeoForge's PacketDistributor, written from PillagerControl's calls.
package net.neoforged.neoforge.network;

import io.netty.buffer.*;

import java.util.*;
import java.util.concurrent.*;

import net.minecraft.client.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
  private PacketDistributor() { }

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
    // The payload is encoded and decoded in memory and handed straight to the handler, with no
    // network connection, unlike NeoForge.
    ByteBuf buf = Unpooled.buffer();
    ((net.minecraft.network.codec.StreamCodec<ByteBuf, T>) registration.codec()).encode(buf, (T) payload);
    T received = registration.codec().decode(buf);
    registration.handler().handle(received, new IPayloadContext() {
      @Override
      public Player player() { return player; }

      @Override
      public CompletableFuture<Void> enqueueWork(Runnable task) {
        // Runs the task at once on the caller's thread, where NeoForge queues it for the game's
        // main thread.
        task.run();
        return CompletableFuture.completedFuture(null);
      }
    });
  }
}
