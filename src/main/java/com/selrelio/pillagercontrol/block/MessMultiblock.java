package com.selrelio.pillagercontrol.block;

import com.selrelio.pillagercontrol.registry.PCBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Defines the Mess: a 3×3×3 spruce frame with fences, stairs, a plank, a chest,
 * red carpets and a trapdoor roof. Once validated, the frame is replaced by the Mess
 * master block in the center and invisible dummy blocks around it.
 */
public final class MessMultiblock {

    private MessMultiblock() {}

    // Blocks allowed in each cell of the 3 (y) × 3 (z) × 3 (x) frame.
    private enum Cell { AIR, FENCE, STAIR, PLANK, CHEST, RED_CARPET, TRAPDOOR }

    private static final Cell[][][] PATTERN = {
            // y0 — fences in the corners, stairs, a plank in the middle and the chest
            {
                    { Cell.FENCE, Cell.AIR, Cell.FENCE },
                    { Cell.STAIR, Cell.PLANK, Cell.STAIR },
                    { Cell.FENCE, Cell.CHEST, Cell.FENCE },
            },
            // y1 — fence posts and red carpets, open center
            {
                    { Cell.FENCE, Cell.AIR, Cell.FENCE },
                    { Cell.RED_CARPET, Cell.AIR, Cell.RED_CARPET },
                    { Cell.FENCE, Cell.AIR, Cell.FENCE },
            },
            // y2 — trapdoor roof
            {
                    { Cell.TRAPDOOR, Cell.TRAPDOOR, Cell.TRAPDOOR },
                    { Cell.TRAPDOOR, Cell.TRAPDOOR, Cell.TRAPDOOR },
                    { Cell.TRAPDOOR, Cell.TRAPDOOR, Cell.TRAPDOOR },
            },
    };

    private static final Direction[] FACINGS = { Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST };

    /**
     * Searches for a valid mess frame centered near {@code around}, in any rotation.
     * If one is found, assembles it. Returns true if a mess was formed.
     */
    public static boolean tryAssemble(ServerLevel level, BlockPos around) {
        for (BlockPos center : BlockPos.betweenClosed(around.offset(-2, -2, -2), around.offset(2, 2, 2))) {
            for (int rot = 0; rot < 4; rot++) {
                if (validate(level, center, rot)) {
                    form(level, center.immutable(), rot);
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean validate(ServerLevel level, BlockPos center, int rot) {
        for (int y = 0; y < 3; y++) {
            for (int dz = 0; dz < 3; dz++) {
                for (int dx = 0; dx < 3; dx++) {
                    BlockPos pos = cellPos(center, dx, y, dz, rot);
                    if (!cellMatches(PATTERN[y][dz][dx], level.getBlockState(pos))) return false;
                }
            }
        }
        return true;
    }

    private static boolean cellMatches(Cell cell, BlockState state) {
        return switch (cell) {
            case AIR -> state.isAir();
            case FENCE -> state.is(Blocks.SPRUCE_FENCE);
            case STAIR -> state.is(Blocks.SPRUCE_STAIRS);
            case PLANK -> state.is(Blocks.SPRUCE_PLANKS);
            case CHEST -> state.is(Blocks.CHEST);
            case RED_CARPET -> state.is(Blocks.RED_CARPET);
            case TRAPDOOR -> state.is(Blocks.SPRUCE_TRAPDOOR);
        };
    }

    /** Converts (dx, y, dz) coordinates of the local frame to a world position, applying rotation. */
    private static BlockPos cellPos(BlockPos center, int dx, int y, int dz, int rot) {
        int rx = dx - 1; // center of the 3×3 plane at 0
        int rz = dz - 1;
        int wx = switch (rot) {
            case 1 -> -rz;
            case 2 -> -rx;
            case 3 -> rz;
            default -> rx;
        };
        int wz = switch (rot) {
            case 1 -> rx;
            case 2 -> -rz;
            case 3 -> -rx;
            default -> rz;
        };
        return center.offset(wx, y - 1, wz);
    }

    private static void form(ServerLevel level, BlockPos center, int rot) {
        List<ItemStack> components = new ArrayList<>();
        for (int y = 0; y < 3; y++) {
            for (int dz = 0; dz < 3; dz++) {
                for (int dx = 0; dx < 3; dx++) {
                    BlockPos pos = cellPos(center, dx, y, dz, rot);
                    if (PATTERN[y][dz][dx] != Cell.AIR) {
                        components.add(new ItemStack(level.getBlockState(pos).getBlock()));
                    }
                    // The center is skipped: it receives the Mess master block below.
                    if (y != 1 || dz != 1 || dx != 1) {
                        level.setBlock(pos, PCBlocks.MESS_DUMMY.get().defaultBlockState()
                                .setValue(MessDummyBlock.ROOF, y == 2), Block.UPDATE_ALL);
                    }
                }
            }
        }
        level.setBlock(center, PCBlocks.MESS.get().defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, FACINGS[rot]), Block.UPDATE_ALL);
        if (level.getBlockEntity(center) instanceof MessBlockEntity mess) {
            mess.setComponents(components);
        }
        level.playSound(null, center, SoundEvents.SMITHING_TABLE_USE, SoundSource.BLOCKS, 1.0F, 0.8F);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, center.getX() + 0.5, center.getY() + 0.5, center.getZ() + 0.5,
                40, 1.4, 1.4, 1.4, 0.05);
    }

    /** (Re)creates the 26 dummies around a standing mess. Only replaces air or replaceable blocks. */
    public static void placeDummies(ServerLevel level, BlockPos center, Direction facing) {
        int rot = switch (facing) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
        for (int y = 0; y < 3; y++) {
            for (int dz = 0; dz < 3; dz++) {
                for (int dx = 0; dx < 3; dx++) {
                    if (y == 1 && dz == 1 && dx == 1) continue;
                    BlockPos pos = cellPos(center, dx, y, dz, rot);
                    BlockState existing = level.getBlockState(pos);
                    if (existing.isAir() || existing.canBeReplaced()) {
                        // The top layer gets roof dummies.
                        level.setBlock(pos, PCBlocks.MESS_DUMMY.get().defaultBlockState()
                                .setValue(MessDummyBlock.ROOF, y == 2), Block.UPDATE_ALL);
                    }
                }
            }
        }
    }

    /**
     * Removes the dummies around the center and drops the blocks the frame was built from.
     */
    public static void disassemble(ServerLevel level, BlockPos center, List<ItemStack> components) {
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-1, -1, -1), center.offset(1, 1, 1))) {
            if (level.getBlockState(pos).is(PCBlocks.MESS_DUMMY.get())) {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
        Containers.dropContents(level, center, NonNullList.of(ItemStack.EMPTY, components.toArray(new ItemStack[0])));
    }

    /** Finds the Mess master within 1 block of the dummy position (every dummy is next to its own master), or null if none. */
    public static BlockPos findMaster(ServerLevel level, BlockPos dummyPos) {
        for (BlockPos pos : BlockPos.betweenClosed(dummyPos.offset(-1, -1, -1), dummyPos.offset(1, 1, 1))) {
            if (level.getBlockState(pos).is(PCBlocks.MESS.get())) {
                return pos.immutable();
            }
        }
        return null;
    }
}
