package com.selrelio.pillagercontrol.entity.ai;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

/**
 * Chest helpers shared by the work goals.
 */
public final class WorkUtil {
    /** How far from its job block a worker looks for a chest. */
    private static final int CHEST_RADIUS = 8;

    private WorkUtil() {
    }

    /** The chest nearest to {@code center} within reach, or null. */
    @Nullable
    public static BlockPos findNearestChestPos(ServerLevel level, BlockPos center) {
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-CHEST_RADIUS, -2, -CHEST_RADIUS),
                center.offset(CHEST_RADIUS, 2, CHEST_RADIUS))) {
            double dist = pos.distSqr(center);
            if (dist < bestDist && level.getBlockState(pos).is(Blocks.CHEST)) {
                bestDist = dist;
                best = pos.immutable();
            }
        }
        return best;
    }

    /** The chest's container at {@code pos}, or null when there is no chest there. */
    @Nullable
    public static Container chestAt(ServerLevel level, @Nullable BlockPos pos) {
        if (pos == null || !level.getBlockState(pos).is(Blocks.CHEST)) {
            return null;
        }
        return level.getBlockEntity(pos) instanceof Container container ? container : null;
    }

    /** Takes one item matching {@code filter} out of the container, or EMPTY. */
    public static ItemStack extractOne(Container container, Predicate<ItemStack> filter) {
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (!stack.isEmpty() && filter.test(stack)) {
                return container.removeItem(slot, 1);
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Moves the stack into the container, topping up matching stacks first, then empty slots. What went
     * in leaves the stack. Returns true when all of it went in.
     */
    public static boolean insert(Container container, ItemStack stack) {
        for (int slot = 0; slot < container.getContainerSize() && !stack.isEmpty(); slot++) {
            ItemStack existing = container.getItem(slot);
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
                int limit = Math.min(existing.getMaxStackSize(), container.getMaxStackSize());
                int moved = Math.min(stack.getCount(), limit - existing.getCount());
                if (moved > 0) {
                    existing.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        for (int slot = 0; slot < container.getContainerSize() && !stack.isEmpty(); slot++) {
            if (container.getItem(slot).isEmpty()) {
                container.setItem(slot, stack.split(Math.min(stack.getMaxStackSize(), container.getMaxStackSize())));
            }
        }
        container.setChanged();
        return stack.isEmpty();
    }

    /** Inserts the stack, dropping what does not fit above {@code dropPos}. */
    public static void insertOrDrop(ServerLevel level, Container container, ItemStack stack, BlockPos dropPos) {
        if (!insert(container, stack)) {
            Containers.dropItemStack(level, dropPos.getX() + 0.5, dropPos.getY() + 1.0, dropPos.getZ() + 0.5, stack);
        }
    }

    public static boolean contains(Container container, Predicate<ItemStack> filter) {
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (!stack.isEmpty() && filter.test(stack)) {
                return true;
            }
        }
        return false;
    }
}
