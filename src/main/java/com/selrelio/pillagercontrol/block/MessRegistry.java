/*
 * Keeps an in-memory set of Mess master positions per dimension, filled through the
 * package-private add and remove calls, and answers proximity queries over it. Each query filters
 * positions by squared distance to the caller and favours the nearest; only the stocked lookup and
 * the consume call inspect the block entity. Nothing here is saved, so the index knows only
 * positions added since startup.
 */
package com.selrelio.pillagercontrol.block;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Runtime index of messes (master positions), by level.
 */
public final class MessRegistry {

    /**
     * A dimension's set is created on its first add and kept even once emptied, which is why
     * readers check for an empty set as well as a missing one.
     */
    private static final Map<ResourceKey<Level>, Set<BlockPos>> BY_LEVEL = new ConcurrentHashMap<>();

    private MessRegistry() {}

    static void add(Level level, BlockPos pos) {
        // An immutable copy is stored so a mutable cursor position passed in cannot change the
        // entry later.
        BY_LEVEL.computeIfAbsent(level.dimension(), k -> ConcurrentHashMap.newKeySet()).add(pos.immutable());
    }

    static void remove(Level level, BlockPos pos) {
        Set<BlockPos> set = BY_LEVEL.get(level.dimension());
        if (set != null) set.remove(pos);
    }

    /**
     * Nearest loaded mess within {@code radius}, whatever its stock.
     */
    @Nullable
    public static BlockPos findNearest(ServerLevel level, BlockPos center, int radius) {
        Set<BlockPos> set = BY_LEVEL.get(level.dimension());
        if (set == null || set.isEmpty()) return null;
        // The radius is widened to double before squaring so it compares directly with distSqr;
        // radius 32 admits positions with distSqr up to 1024.
        double maxDistSqr = (double) radius * radius;
        return set.stream()
                .filter(pos -> pos.distSqr(center) <= maxDistSqr && level.isLoaded(pos))
                .min(Comparator.comparingDouble(pos -> pos.distSqr(center)))
                .orElse(null);
    }

    /** Nearest mess within {@code radius} that still has raw meat. */
    @Nullable
    public static BlockPos findNearestStocked(ServerLevel level, BlockPos center, int radius) {
        Set<BlockPos> set = BY_LEVEL.get(level.dimension());
        if (set == null || set.isEmpty()) return null;
        double maxDistSqr = (double) radius * radius;
        return set.stream()
                .filter(pos -> {
                    if (pos.distSqr(center) > maxDistSqr || !level.isLoaded(pos)) return false;
                    BlockEntity blockEntity = level.getBlockEntity(pos);
                    return blockEntity instanceof MessBlockEntity mess && mess.hasRawMeat();
                })
                .min(Comparator.comparingDouble(pos -> pos.distSqr(center)))
                .orElse(null);
    }

    /**
     * Consumes a unit of raw meat from the nearest stocked mess within {@code radius}.
     * @return true if a unit was consumed.
     */
    public static boolean consumeOneRawMeat(ServerLevel level, BlockPos center, int radius) {
        Set<BlockPos> set = BY_LEVEL.get(level.dimension());
        if (set == null || set.isEmpty()) return false;
        double maxDistSqr = (double) radius * radius;
        // Sorting nearest first and using anyMatch stops at the first mess whose consume succeeds,
        // so an empty or unloaded nearer mess falls through to the next one.
        return set.stream()
                .filter(pos -> pos.distSqr(center) <= maxDistSqr)
                .sorted(Comparator.comparingDouble(pos -> pos.distSqr(center)))
                .anyMatch(pos -> {
                    if (!level.isLoaded(pos)) return false;
                    BlockEntity blockEntity = level.getBlockEntity(pos);
                    return blockEntity instanceof MessBlockEntity mess && mess.consumeOneRawMeat();
                });
    }
}
