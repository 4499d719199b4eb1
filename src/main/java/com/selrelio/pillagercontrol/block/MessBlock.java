/*
 * Defines the central block of the mess structure, which has a horizontal facing and owns a
 * MessBlockEntity created through newBlockEntity. On the server, placing the block calls
 * MessMultiblock.placeDummies with its position and facing. Removing it calls
 * MessMultiblock.disassemble with the entity's stored components, then drops the larder contents.
 * Using it with an empty hand opens the entity as a menu for a server player, sending the block
 * position to the client as extra data.
 */
package com.selrelio.pillagercontrol.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Mess master block in the center of the structure. It holds the {@link MessBlockEntity}; using it
 * opens the Mess menu. Placing it raises the dummies around it; removing it takes them down, returning
 * the blocks the frame was built from and what the mess holds.
 */
public class MessBlock extends BaseEntityBlock {

    public static final MapCodec<MessBlock> CODEC = simpleCodec(MessBlock::new);

    public MessBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // North is the default facing, and onPlace passes the state's facing on to placeDummies.
        registerDefaultState(stateDefinition.any().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING);
    }

    @Override
    protected MapCodec<MessBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MessBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only a server player opens the menu; the client reaches this too but does nothing, and
        // the position written to the buffer lets the client side build its menu for this block.
        if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof MessBlockEntity mess) {
            serverPlayer.openMenu(mess, buf -> buf.writeBlockPos(pos));
        }
        // sidedSuccess reports success on both sides, so the click is consumed on the server and
        // counted as handled on the client.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Skipped when the old state was already this block, such as a change of its own
        // properties, so dummies are raised once per real placement; client levels never raise
        // them.
        if (!oldState.is(state.getBlock()) && level instanceof ServerLevel serverLevel) {
            MessMultiblock.placeDummies(serverLevel, pos, state.getValue(BlockStateProperties.HORIZONTAL_FACING));
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A state change that keeps this block leaves the structure standing; otherwise the frame
        // comes down here, before super.onRemove, because the block entity must still be readable
        // to get its components and contents.
        if (!state.is(newState.getBlock()) && level instanceof ServerLevel serverLevel
                && level.getBlockEntity(pos) instanceof MessBlockEntity mess) {
            MessMultiblock.disassemble(serverLevel, pos, mess.getComponents());
            Containers.dropContents(level, pos, mess);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
