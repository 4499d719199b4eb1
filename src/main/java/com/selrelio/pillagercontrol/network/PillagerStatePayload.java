/*
 * A network payload describing one pillager by entity id: its state and job as byte ordinals, plus
 * hungry and missing-tool flags.
 */
package com.selrelio.pillagercontrol.network;

import com.selrelio.pillagercontrol.PillagerControl;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PillagerStatePayload(int entityId, byte stateOrdinal, byte jobOrdinal,
                                   boolean hungry, boolean missingTool) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PillagerStatePayload> TYPE =
            new CustomPacketPayload.Type<>(PillagerControl.rl("pillager_state"));

    /**
     * Fields are written as int, byte, byte, boolean, boolean and read back in that same order.
     * Changing one side alone misaligns every later field.
     */
    public static final StreamCodec<ByteBuf, PillagerStatePayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                buf.writeInt(payload.entityId);
                // Bytes read back signed, so an ordinal above 127 arrives negative.
                buf.writeByte(payload.stateOrdinal);
                buf.writeByte(payload.jobOrdinal);
                buf.writeBoolean(payload.hungry);
                buf.writeBoolean(payload.missingTool);
            },
            buf -> new PillagerStatePayload(buf.readInt(), buf.readByte(), buf.readByte(),
                    buf.readBoolean(), buf.readBoolean())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
