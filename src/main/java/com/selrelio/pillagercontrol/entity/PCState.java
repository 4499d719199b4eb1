package com.selrelio.pillagercontrol.entity;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * Behavioral state of a pillager. Serialized with a stable string (decoupled from ordinal)
 * so enum reordering never breaks saves.
 */
public enum PCState implements StringRepresentable {
    /** Untouched wild pillager. Fully vanilla behavior. */
    HOSTILE("hostile"),
    /** Subdued with a Thrall potion. */
    PACIFIED("pacified"),
    /** Bound after being pacified. */
    BOUND("bound"),
    /** Bound to a job block. Performing the job. */
    WORKING("working"),
    /** Guards its owner. */
    GUARD("guard");

    public static final Codec<PCState> CODEC = StringRepresentable.fromEnum(PCState::values);

    private final String name;

    PCState(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
