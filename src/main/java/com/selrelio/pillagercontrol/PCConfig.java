package com.selrelio.pillagercontrol;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server-side tunables. Time-based values are expressed in ticks (20 ticks = 1 second),
 * matching how Minecraft defines durations.
 */
public final class PCConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /** Radius in blocks in which a Mess feeds working pillagers. */
    public static final ModConfigSpec.IntValue MESS_RADIUS = BUILDER
            .comment("Radius in blocks in which a Mess feeds working pillagers.")
            .defineInRange("messRadius", 32, 8, 128);

    /** Duration of the pacified state after a Potion of Thrall hit. */
    public static final ModConfigSpec.IntValue PACIFIED_POTION_TICKS = BUILDER
            .comment("Duration (ticks) of the pacified state after a Potion of Thrall hit. 12000 = 10 minutes.")
            .defineInRange("pacifiedPotionTicks", 12000, 200, 72000);

    /** Grace period after the leash is removed, before the pillager turns hostile again. */
    public static final ModConfigSpec.IntValue PACIFIED_GRACE_TICKS = BUILDER
            .comment("Grace duration (ticks) after the leash is removed before turning hostile again. 6000 = 5 minutes.")
            .defineInRange("pacifiedGraceTicks", 6000, 200, 72000);

    /** Window in which a hungry working pillager revolts at a random moment. */
    public static final ModConfigSpec.IntValue REVOLT_WINDOW_TICKS = BUILDER
            .comment(
                    "Window (ticks) within which a hungry working pillager revolts at a random moment.",
                    "24000 = one game day. Shared hunger around the same Mess shortens the effective delay.")
            .defineInRange("revoltWindowTicks", 24000, 200, 168000);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private PCConfig() {}
}
