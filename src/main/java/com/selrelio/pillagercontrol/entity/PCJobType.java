package com.selrelio.pillagercontrol.entity;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** The job a pillager can hold, derived from the work block it is bound to. */
public enum PCJobType implements StringRepresentable {
    NONE("none"),
    FARMER("farmer"),
    BEEKEEPER("beekeeper"),
    FISHER("fisher"),
    MERCHANT("merchant");

    public static final Codec<PCJobType> CODEC = StringRepresentable.fromEnum(PCJobType::values);

    @Nullable private static Block shopCounter;
    private static boolean shopCounterResolved = false;

    private final String name;

    PCJobType(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    /** Job implied by the work block, or {@code NONE} if it isn't a known job site. */
    public static PCJobType byBlock(BlockState state) {
        if (state.is(Blocks.COMPOSTER)) return FARMER;
        if (state.is(Blocks.DECORATED_POT)) return BEEKEEPER;
        if (state.is(Blocks.BARREL)) return FISHER;
        Block counter = shopCounter();
        if (counter != null && state.is(counter)) return MERCHANT;
        return NONE;
    }

    @Nullable
    private static Block shopCounter() {
        if (!shopCounterResolved) {
            shopCounterResolved = true;
            shopCounter = BuiltInRegistries.BLOCK.getOptional(
                    ResourceLocation.fromNamespaceAndPath("villagershop", "shop_counter")).orElse(null);
        }
        return shopCounter;
    }

    /** Whether the given block is the job site for this job. */
    public boolean matchesBlock(BlockState state) {
        return this != NONE && byBlock(state) == this;
    }
}
