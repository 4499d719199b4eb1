package com.selrelio.pillagercontrol.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * An invisible placeholder that fills the rest of the Mess structure. Using it opens the
 * Mess menu of the master block, and breaking it takes the master down too.
 *
 * The "roof" dummies ({@link #ROOF} = true) sit in the top layer and use a lower shape.
 */
public class MessDummyBlock extends Block {

    public static final MapCodec<MessDummyBlock> CODEC = simpleCodec(MessDummyBlock::new);

    /** Roof dummy: uses {@link #ROOF_SHAPE} instead of a full block. */
    public static final BooleanProperty ROOF = BooleanProperty.create("roof");

    private static final VoxelShape ROOF_SHAPE = Block.box(0, 0, 0, 16, 9, 16);

    public MessDummyBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(ROOF, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ROOF);
    }

    @Override
    protected MapCodec<MessDummyBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(ROOF) ? ROOF_SHAPE : Shapes.block();
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(ROOF) ? ROOF_SHAPE : Shapes.block();
    }

    // Let light pass through the invisible dummies so the structure does not darken its surroundings.
    @Override
    protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    @Override
    protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Override
    protected float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) {
        return 1.0F;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            BlockPos masterPos = MessMultiblock.findMaster(serverLevel, pos);
            if (masterPos != null && serverLevel.getBlockEntity(masterPos) instanceof MessBlockEntity mess) {
                serverPlayer.openMenu(mess, buf -> buf.writeBlockPos(masterPos));
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    // If a dummy is removed, take the Mess down with it so the structure does not desync.
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.is(newState.getBlock()) && level instanceof ServerLevel serverLevel) {
            BlockPos masterPos = MessMultiblock.findMaster(serverLevel, pos);
            if (masterPos != null) {
                serverLevel.destroyBlock(masterPos, false);
            }
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
