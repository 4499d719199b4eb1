/*
 * Runs a farming routine around the job block: harvest ripe crops, carry the drops to the nearest
 * chest, then replant empty farmland. The base goal calls findTask to choose a target and task
 * kind by priority, walks there, plays a crouch-and-swing action, and then calls performTask once.
 * Harvested items stay in the buffer across tasks until a deposit succeeds or dropBuffer spills
 * them.
 */
package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FarmerWorkGoal extends AbstractWorkGoal {
    /// Roaming radius around the job block, in blocks.
    private static final int WORK_RADIUS = 4;

    /// Crop blocks the farmer replants with the matching seed/vegetable in its main hand.
    private static final Map<Item, Block> PLANTABLES = Map.of(
            Items.WHEAT_SEEDS, Blocks.WHEAT,
            Items.CARROT, Blocks.CARROTS,
            Items.POTATO, Blocks.POTATOES,
            Items.BEETROOT_SEEDS, Blocks.BEETROOTS
    );

    /**
     * Chosen in findTask, read by actionDuration and onActionStart, and cleared at the end of
     * performTask.
     */
    private enum Task {HARVEST, PLANT, DEPOSIT}

    /// Items picked up from harvests, waiting to be deposited.
    private final List<ItemStack> buffer = new ArrayList<>();

    @Nullable
    private Task task;

    public FarmerWorkGoal(Pillager pillager) {
        super(pillager, PCJobType.FARMER);
    }

    @Override
    protected int actionDuration() {
        // Deposits happen instantly; harvesting and planting first wait 16 ticks while crouched,
        // counted down by the base tick before performTask runs.
        return this.task == Task.DEPOSIT ? 0 : 16;
    }

    @Override
    protected void onActionStart() {
        if (this.task != Task.DEPOSIT) {
            this.pillager.setShiftKeyDown(true);
            this.swing();
        }
    }

    @Override
    protected void onActionEnd() {
        // Always un-crouches, which does nothing for a deposit; the base stop also calls this, so
        // an interrupted action releases the crouch.
        this.pillager.setShiftKeyDown(false);
    }

    @Override
    protected boolean findTask() {
        ServerLevel level = this.serverLevel();
        BlockPos job = this.jobPos();

        // Priority 1: a ripe crop inside the work area.
        for (BlockPos pos : BlockPos.betweenClosed(job.offset(-WORK_RADIUS, -1, -WORK_RADIUS), job.offset(WORK_RADIUS, 1, WORK_RADIUS))) {
            // Scans a 9x3x9 box (243 positions) around the job block, and the first ripe crop in
            // iteration order wins.
            BlockState state = level.getBlockState(pos);
            if (state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)) {
                // The positions from betweenClosed are one reused mutable instance, so a stored
                // target has to be copied.
                this.taskPos = pos.immutable();
                this.task = Task.HARVEST;
                return true;
            }
        }

        // Priority 2: deposit the buffered harvest before replanting.
        if (!this.buffer.isEmpty()) {
            BlockPos chestPos = WorkUtil.findNearestChestPos(level, job);
            // Without a chest the buffer is kept and the search falls through to replanting.
            if (chestPos != null) {
                this.taskPos = chestPos;
                this.task = Task.DEPOSIT;
                return true;
            }
        }

        // Priority 3: replant an empty farmland tile when something plantable is available.
        for (BlockPos pos : BlockPos.betweenClosed(job.offset(-WORK_RADIUS, -1, -WORK_RADIUS), job.offset(WORK_RADIUS, 1, WORK_RADIUS))) {
            // The hand is only checked once a free tile exists; when nothing is plantable the
            // missing-tool flag is raised and returning false makes the base wait 100 ticks.
            if (level.getBlockState(pos).is(Blocks.FARMLAND) && level.getBlockState(pos.above()).isAir()) {
                if (!this.ensureHeldPlantable(level)) {
                    PillagerStateMachine.setMissingTool(this.pillager, true);
                    return false;
                }
                PillagerStateMachine.setMissingTool(this.pillager, false);
                this.taskPos = pos.immutable();
                this.task = Task.PLANT;
                return true;
            }
        }

        // No work was found, so any earlier missing-tool flag is cleared.
        PillagerStateMachine.setMissingTool(this.pillager, false);
        return false;
    }

    @Override
    protected void performTask() {
        ServerLevel level = this.serverLevel();
        BlockPos pos = this.taskPos;
        if (pos == null || this.task == null) {
            return;
        }
        switch (this.task) {
            case HARVEST -> {
                BlockState state = level.getBlockState(pos);
                // The block is checked again because it may have changed while the pillager walked
                // or crouched.
                if (state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)) {
                    // Drops are computed before breaking, and destroyBlock is told not to drop, so
                    // the items go only into the buffer.
                    List<ItemStack> drops = Block.getDrops(state, level, pos, null);
                    level.destroyBlock(pos, false);
                    drops.forEach(this::addToBuffer);
                    this.swing();
                }
            }
            case PLANT -> {
                if (level.getBlockState(pos).is(Blocks.FARMLAND) && level.getBlockState(pos.above()).isAir()) {
                    ItemStack held = this.pillager.getMainHandItem();
                    Block crop = PLANTABLES.get(held.getItem());
                    if (crop != null) {
                        // Using the last seed empties the hand, so the next replanting search
                        // fetches more from the chest.
                        held.shrink(1);
                        level.setBlockAndUpdate(pos.above(), crop.defaultBlockState());
                        this.swing();
                    }
                }
            }
            case DEPOSIT -> {
                Container chest = WorkUtil.chestAt(level, pos);
                if (chest != null) {
                    // A stack leaves the buffer when insert returns true or the stack is now
                    // empty; leftovers from a full chest stay for later.
                    this.buffer.removeIf(stack -> WorkUtil.insert(chest, stack) || stack.isEmpty());
                    this.swing();
                }
            }
        }
        // After this the base clears taskPos and sets a 20-tick cooldown.
        this.task = null;
    }

    /// Spawns any buffered harvest items as drops at the pillager and empties the buffer.
    public void dropBuffer() {
        for (ItemStack stack : this.buffer) {
            if (!stack.isEmpty()) {
                this.pillager.spawnAtLocation(stack);
            }
        }
        this.buffer.clear();
    }

    private void addToBuffer(ItemStack stack) {
        for (ItemStack existing : this.buffer) {
            if (ItemStack.isSameItemSameComponents(existing, stack)) {
                // Tops up matching stacks first, e.g. 60 of 64 held plus 10 incoming moves 4,
                // leaving 6 that go on to the next match or become a new entry.
                int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
                existing.grow(moved);
                stack.shrink(moved);
            }
        }
        if (!stack.isEmpty()) {
            this.buffer.add(stack);
        }
    }

    /// Ensures a plantable seed/vegetable is in the main hand, topping the hand back up
    /// from the chest. Returns `true` when there is something to plant.
    private boolean ensureHeldPlantable(ServerLevel level) {
        // A plantable item already in hand needs no chest trip.
        if (PLANTABLES.containsKey(this.pillager.getMainHandItem().getItem())) {
            return true;
        }
        Container chest = WorkUtil.chestAt(level, WorkUtil.findNearestChestPos(level, this.jobPos()));
        if (chest == null) {
            return false;
        }
        ItemStack taken = WorkUtil.extractOne(chest, stack -> PLANTABLES.containsKey(stack.getItem()));
        if (taken.isEmpty()) {
            return false;
        }
        // The current hand item is dropped on the ground before the seed is equipped; a drop
        // chance of 1 makes the seed drop on death.
        this.pillager.spawnAtLocation(this.pillager.getMainHandItem().copyAndClear());
        this.pillager.setItemSlot(EquipmentSlot.MAINHAND, taken);
        this.pillager.setDropChance(EquipmentSlot.MAINHAND, 1.0F);
        return true;
    }
}
