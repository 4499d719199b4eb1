package com.selrelio.pillagercontrol.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;

import org.jetbrains.annotations.Nullable;

/**
 * Per-entity control state, persisted via a NeoForge attachment (see
 * {@link com.selrelio.pillagercontrol.registry.PCAttachments#PILLAGER_DATA}).
 *
 * Mutable holder: goals/state machine mutate fields in place.
 */
public final class PillagerData {

    /**
     * Field names are the saved keys, so renaming one loses saved data. The four fieldOf entries
     * are required and decoding fails without them. The optional defaults match the no-argument
     * constructor.
     */
    public static final Codec<PillagerData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    PCState.CODEC.fieldOf("state").forGetter(d -> d.state),
                    Codec.INT.fieldOf("timer").forGetter(d -> d.timerTicks),
                    Codec.LONG.fieldOf("last_fed_day").forGetter(d -> d.lastFedDay),
                    Codec.INT.fieldOf("unfed_ticks").forGetter(d -> d.unfedTicks),
                    // Optional fields fall back to defaults when absent.
                    Codec.INT.optionalFieldOf("revolt_roll", -1).forGetter(d -> d.revoltRollTicks),
                    Codec.LONG.optionalFieldOf("hungry_since", -1L).forGetter(d -> d.hungrySinceGameTime),
                    PCJobType.CODEC.optionalFieldOf("job", PCJobType.NONE).forGetter(d -> d.jobType),
                    BlockPos.CODEC.optionalFieldOf("job_pos").forGetter(d -> Optional.ofNullable(d.jobPos)),
                    UUIDUtil.CODEC.optionalFieldOf("owner").forGetter(d -> Optional.ofNullable(d.owner))
            ).apply(instance, (state, timerTicks, lastFedDay, unfedTicks,
                               revoltRollTicks, hungrySinceGameTime, jobType, jobPos, owner) ->
                    new PillagerData(state, timerTicks, lastFedDay, unfedTicks,
                            revoltRollTicks, hungrySinceGameTime, jobType, jobPos, owner)));

    public PCState state;
    public int timerTicks;
    /** Last fed day; -1 = never fed. */
    public long lastFedDay;
    public int unfedTicks;
    /** -1 = not rolled yet. */
    public int revoltRollTicks;
    /** Game time when the pillager got hungry; -1 = not hungry. */
    public long hungrySinceGameTime;
    public PCJobType jobType;
    /**
     * Null means no job position. It is saved as an absent job_pos field.
     */
    @Nullable
    public BlockPos jobPos;
    /** UUID of the owning player. */
    @Nullable
    public UUID owner;
    /** Not persisted: pillager tried to work but had no usable tool. */
    public boolean missingTool;

    public PillagerData() {
        // Fresh data: hostile, never fed, revolt not rolled, not hungry, no job and no owner.
        // These are the same values the codec falls back to.
        this(PCState.HOSTILE, 0, -1L, 0, -1, -1L, PCJobType.NONE, Optional.empty(), Optional.empty());
    }

    /** Decode constructor — wraps persisted Optional fields into the mutable holder. */
    public PillagerData(PCState state, int timerTicks, long lastFedDay, int unfedTicks,
                         int revoltRollTicks, long hungrySinceGameTime, PCJobType jobType,
                         Optional<BlockPos> jobPos, Optional<UUID> owner) {
        this.state = state;
        this.timerTicks = timerTicks;
        this.lastFedDay = lastFedDay;
        this.unfedTicks = unfedTicks;
        this.revoltRollTicks = revoltRollTicks;
        this.hungrySinceGameTime = hungrySinceGameTime;
        this.jobType = jobType;
        // Optionals become nulls here. The codec getters wrap them back with ofNullable, so null
        // round-trips as an absent field.
        this.jobPos = jobPos.orElse(null);
        this.owner = owner.orElse(null);
    }

}
