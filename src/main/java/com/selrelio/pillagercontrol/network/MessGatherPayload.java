/*
 * A network payload that carries one mess position packed into a long and is identified by the
 * mess_gather id.
 */
package com.selrelio.pillagercontrol.network;

import com.selrelio.pillagercontrol.PillagerControl;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record MessGatherPayload(long messPos) implements CustomPacketPayload {

    public static final Type<MessGatherPayload> TYPE =
            new Type<>(PillagerControl.rl("mess_gather"));

    /**
     * Exactly one long is written and read, so sender and receiver must pack the position the same
     * way.
     */
    public static final StreamCodec<ByteBuf, MessGatherPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> buf.writeLong(payload.messPos),
            buf -> new MessGatherPayload(buf.readLong())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
