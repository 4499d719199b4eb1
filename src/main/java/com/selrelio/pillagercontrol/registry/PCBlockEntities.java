/*
 * Registers the block entity type for the mess block, binding MessBlockEntity's constructor to the
 * block held by PCBlocks.MESS.
 */
package com.selrelio.pillagercontrol.registry;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.block.MessBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry of block entity types.
 */
public final class PCBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, PillagerControl.MOD_ID);

    /**
     * The suppressed warning is the null passed to build below.
     */
    @SuppressWarnings("DataFlowIssue")
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MessBlockEntity>> MESS =
            BLOCK_ENTITIES.register("mess", () -> BlockEntityType.Builder
                    .of(MessBlockEntity::new, PCBlocks.MESS.get())
                    .build(null));

    private PCBlockEntities() {
    }
}
