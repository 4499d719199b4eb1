/*
 * Registers the mod's blocks under its id: a Mess master block and a Mess dummy block. Both
 * suppliers run only when the register fires, and both blocks share strength 2.5, no occlusion and
 * no loot table.
 */
package com.selrelio.pillagercontrol.registry;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.block.MessBlock;
import com.selrelio.pillagercontrol.block.MessDummyBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry of mod blocks.
 */
public final class PCBlocks {

    /**
     * Entries resolve only once this register has been hooked to the mod event bus; until then the
     * holders below are empty.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, PillagerControl.MOD_ID);

    /** The Mess master block; what it drops are the frame's blocks, returned on disassembly. */
    public static final DeferredHolder<Block, MessBlock> MESS = BLOCKS
            .register("mess", () -> new MessBlock(BlockBehaviour.Properties.of()
                    .strength(2.5F).noOcclusion().noLootTable()));

    /**
     * Same properties as the master, so breaking a dummy drops nothing by itself.
     */
    public static final DeferredHolder<Block, MessDummyBlock> MESS_DUMMY = BLOCKS
            .register("mess_dummy", () -> new MessDummyBlock(BlockBehaviour.Properties.of()
                    .strength(2.5F).noOcclusion().noLootTable()));

    private PCBlocks() {
    }
}
