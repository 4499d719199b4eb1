/*
 * Sends a beekeeper pillager to harvest full beehives around its job site and store the yield in
 * the nearest chest. findTask finds the chest, equips a glass bottle in the main hand and shears
 * in the off hand from it, picks a mode, and scans for a full hive. It stores the chest, mode and
 * hive in fields that performTask reads. performTask rechecks the hive, spends a bottle or wears
 * the shears, stores the product and empties the hive. onActionStart and onActionEnd swap hands
 * for comb mode and then swap back.
 */
package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BeekeeperWorkGoal extends AbstractWorkGoal {
    /**
     * The scan covers 4 blocks each way horizontally and from one below to two above the job
     * position, so 9 x 4 x 9 = 324 positions.
     */
    private static final int WORK_RADIUS = 4;
    /**
     * A hive qualifies only when its HONEY_LEVEL is at least this value.
     */
    private static final int FULL_HONEY = 5;
    private static final int HONEYCOMB_COUNT = 3;

    @Nullable
    private BlockPos chestPos;
    @Nullable
    private Mode mode;
    /**
     * Records whether onActionStart swapped hands, so onActionEnd swaps back only when a swap
     * actually happened.
     */
    private boolean handsSwapped;

    private enum Mode {HONEY, COMB}

    public BeekeeperWorkGoal(Pillager pillager) {
        super(pillager, PCJobType.BEEKEEPER);
    }

    @Override
    protected boolean findTask() {
        ServerLevel level = this.serverLevel();
        BlockPos job = this.jobPos();
        this.chestPos = WorkUtil.findNearestChestPos(level, job);
        Container chest = WorkUtil.chestAt(level, this.chestPos);
        if (chest == null) {
            this.setCooldown(200);
            return false;
        }

        // Keep a glass bottle in hand; honey has priority and needs no tools.
        this.maintainHeldBottle(chest);
        // This is true only when a bottle is held. maintainHeldBottle refills only an empty hand,
        // so any other main-hand item blocks honey mode.
        boolean canHoney = this.pillager.getMainHandItem().is(Items.GLASS_BOTTLE);
        boolean canComb = this.hasOrFetchShears(chest);

        if (!canHoney && !canComb) {
            PillagerStateMachine.setMissingTool(this.pillager, true);
            this.setCooldown(200);
            return false;
        }
        PillagerStateMachine.setMissingTool(this.pillager, false);

        // Honey wins when both are possible. For example, with a bottle in the main hand and
        // shears in the off hand, the mode is HONEY.
        this.mode = canHoney ? Mode.HONEY : Mode.COMB;

        // Returns the first full hive in scan order. Nearer hives are not preferred.
        for (BlockPos pos : BlockPos.betweenClosed(job.offset(-WORK_RADIUS, -1, -WORK_RADIUS), job.offset(WORK_RADIUS, 2, WORK_RADIUS))) {
            BlockState state = level.getBlockState(pos);
            if (state.getBlock() instanceof BeehiveBlock && state.getValue(BeehiveBlock.HONEY_LEVEL) >= FULL_HONEY) {
                this.taskPos = pos.immutable();
                return true;
            }
        }
        // When no hive is full, it returns false without setting a cooldown.
        return false;
    }

    @Override
    protected int actionDuration() {
        return 20;
    }

    @Override
    protected void onActionStart() {
        this.pillager.setAggressive(true);
        if (this.mode == Mode.COMB) {
            // Puts the off-hand shears into the main hand for the swing. Only comb mode does this.
            this.swapHands();
            this.handsSwapped = true;
        }
        this.swing();
    }

    @Override
    protected void onActionEnd() {
        if (this.handsSwapped) {
            this.swapHands();
            this.handsSwapped = false;
        }
        this.pillager.setAggressive(false);
    }

    @Override
    protected void performTask() {
        ServerLevel level = this.serverLevel();
        BlockPos hivePos = this.taskPos;
        Container chest = WorkUtil.chestAt(level, this.chestPos);
        // The chest may be gone since findTask, and mode is null once a harvest has finished.
        if (hivePos == null || chest == null || this.mode == null) {
            return;
        }
        BlockState state = level.getBlockState(hivePos);
        // The hive may have been harvested, drained or replaced since findTask chose it.
        if (!(state.getBlock() instanceof BeehiveBlock) || state.getValue(BeehiveBlock.HONEY_LEVEL) < FULL_HONEY) {
            return;
        }

        if (this.mode == Mode.HONEY) {
            ItemStack held = this.pillager.getMainHandItem();
            if (!held.is(Items.GLASS_BOTTLE)) {
                return;
            }
            // Shrinks the held stack in place. If it becomes empty, maintainHeldBottle draws a new
            // bottle from the chest.
            held.shrink(1);
            WorkUtil.insertOrDrop(level, chest, new ItemStack(Items.HONEY_BOTTLE), hivePos);
            this.maintainHeldBottle(chest);
            level.playSound(null, hivePos, SoundEvents.BOTTLE_FILL, SoundSource.NEUTRAL, 1.0F, 1.0F);
        } else {
            if (!this.wearOffhandShears(level)) {
                return;
            }
            WorkUtil.insertOrDrop(level, chest, new ItemStack(Items.HONEYCOMB, HONEYCOMB_COUNT), hivePos);
            level.playSound(null, hivePos, SoundEvents.BEEHIVE_SHEAR, SoundSource.NEUTRAL, 1.0F, 1.0F);
        }

        // Setting the level to 0 keeps this hive out of later scans until it fills again.
        level.setBlockAndUpdate(hivePos, state.setValue(BeehiveBlock.HONEY_LEVEL, 0));
        // Clearing mode makes a repeated performTask return early until findTask runs again.
        this.mode = null;
    }

    /// Keeps a glass bottle in the main hand, restocking from the chest when the hand is empty.
    private void maintainHeldBottle(Container chest) {
        if (this.pillager.getMainHandItem().isEmpty()) {
            ItemStack bottle = WorkUtil.extractOne(chest, stack -> stack.is(Items.GLASS_BOTTLE));
            if (!bottle.isEmpty()) {
                this.pillager.setItemSlot(EquipmentSlot.MAINHAND, bottle);
                // A drop chance of 1.0 makes the item drawn from the chest drop when the pillager
                // dies.
                this.pillager.setDropChance(EquipmentSlot.MAINHAND, 1.0F);
            }
        }
    }

    /// Ensures shears are in this pillager's offhand, drawing one set from the chest
    /// when needed. Returns `true` when shears are available.
    private boolean hasOrFetchShears(Container chest) {
        if (this.pillager.getOffhandItem().is(Items.SHEARS)) {
            return true;
        }
        ItemStack shears = WorkUtil.extractOne(chest, stack -> stack.is(Items.SHEARS));
        if (shears.isEmpty()) {
            return false;
        }
        this.pillager.setItemSlot(EquipmentSlot.OFFHAND, shears);
        this.pillager.setDropChance(EquipmentSlot.OFFHAND, 1.0F);
        return true;
    }

    /**
     * Adds one point of damage per harvest. It returns true even when that point breaks the
     * shears, so the current harvest still counts; with a max damage of 238, going from 237 to 238
     * breaks them.
     */
    private boolean wearOffhandShears(ServerLevel level) {
        ItemStack shears = this.pillager.getOffhandItem();
        if (!shears.is(Items.SHEARS)) {
            return false;
        }
        shears.setDamageValue(shears.getDamageValue() + 1);
        if (shears.getDamageValue() >= shears.getMaxDamage()) {
            this.pillager.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
            level.playSound(null, this.pillager.blockPosition(), SoundEvents.ITEM_BREAK, SoundSource.NEUTRAL, 0.8F, 1.0F);
        }
        return true;
    }

    /**
     * Both stacks are read before either slot is set, so neither item is lost in the swap.
     */
    private void swapHands() {
        ItemStack main = this.pillager.getMainHandItem();
        ItemStack off = this.pillager.getOffhandItem();
        this.pillager.setItemSlot(EquipmentSlot.MAINHAND, off);
        this.pillager.setItemSlot(EquipmentSlot.OFFHAND, main);
    }
}
