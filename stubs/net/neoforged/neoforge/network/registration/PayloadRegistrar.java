// Stand-in for NeoForge's PayloadRegistrar, written from PillagerControl's calls.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.*;

import java.util.*;

import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
  public static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();
  public static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();

  private final String version;

  /**
   * The version is kept but never checked here, whereas NeoForge compares it with the other side
   * during network negotiation.
   */
  public PayloadRegistrar(String version) { this.version = version; }

  public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
      StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    TO_CLIENT.put(type.id(), new Registration<>(codec, handler));
    return this;
  }

  public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
      StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    TO_SERVER.put(type.id(), new Registration<>(codec, handler));
    return this;
  }

  public record Registration<T>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) { }
}
