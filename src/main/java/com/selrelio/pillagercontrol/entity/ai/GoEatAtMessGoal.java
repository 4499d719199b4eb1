/*
 * Feeds a working pillager whose recorded feeding day differs from the current day. canUse finds
 * the nearest stocked mess and stores it in messPos, which also marks the goal as active. tick
 * walks to within 4 blocks, takes one raw meat through MessRegistry, and holds beef with raised
 * arms for 60 ticks; finishMeal then records the day, clears the hunger fields, syncs and restores
 * the hand. eatTicks >= 0 means a meal is in progress, heldBeforeMeal keeps the replaced main-hand
 * item, and VENDOR_BUSY_TAG is kept on the pillager from start to stop.
 */
package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.PCConfig;
import com.selrelio.pillagercontrol.block.MessRegistry;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerData;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;
import com.selrelio.pillagercontrol.network.PCNetwork;
import com.selrelio.pillagercontrol.registry.PCAttachments;
import com.selrelio.pillagercontrol.registry.PCTags;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

/**
 * Hungry workers walk to the nearest mess block stocked with raw meat, eat
 * for a few seconds, and record today as {@code lastFedDay}, which also
 * clears their hunger counters.
 *
 * <p>"Hungry" means the day has rolled over since the last meal. Workers
 * with no recorded meal yet ({@code lastFedDay < 0}) are not hungry.
 */
public class GoEatAtMessGoal extends Goal {
    /** Within 4 blocks of the mess block. */
    private static final double REACH_SQ = 16;

    /** Eating animation length (3 seconds). */
    private static final int EAT_TICKS = 60;

    /** Give up walking after 30 seconds. */
    private static final int WALK_TIMEOUT_TICKS = 600;

    private final Pillager pillager;
    @Nullable
    private BlockPos messPos;
    private int eatTicks = -1;
    private int repathDelay;
    private int walkTicks;
    /** What the main hand held before the meal took its place; given back after. */
    private ItemStack heldBeforeMeal = ItemStack.EMPTY;

    public GoEatAtMessGoal(Pillager pillager) {
        this.pillager = pillager;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean isHungryWorker() {
        // The day is dayTime / 24000: a dayTime of 50000 gives day 2, so a pillager with
        // lastFedDay 1 is hungry, one with lastFedDay 2 is not, and -1 is never hungry.
        if (!(pillager.level() instanceof ServerLevel) || !pillager.hasData(PCAttachments.PILLAGER_DATA)) {
            return false;
        }
        PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);
        if (data.state != PCState.WORKING || data.lastFedDay < 0L) return false;
        // Hungry once the day has rolled over since the last meal.
        return (pillager.level().getDayTime() / 24000L) != data.lastFedDay;
    }

    @Override
    public boolean canUse() {
        if (!isHungryWorker() || pillager.isLeashed()) return false;
        ServerLevel level = (ServerLevel) pillager.level();
        // Sets messPos as a side effect; null keeps the goal from starting.
        messPos = MessRegistry.findNearestStocked(level, pillager.blockPosition(), PCConfig.MESS_RADIUS.get());
        return messPos != null;
    }

    @Override
    public boolean canContinueToUse() {
        // A meal in progress keeps running even if hunger no longer holds; clearing messPos (done,
        // timed out or no meat) or a leash ends the goal.
        return messPos != null && (eatTicks >= 0 || isHungryWorker()) && !pillager.isLeashed();
    }

    @Override
    public void start() {
        repathDelay = 0;
        eatTicks = -1;
        walkTicks = 0;

        pillager.addTag(PillagerStateMachine.VENDOR_BUSY_TAG);
    }

    @Override
    public void stop() {
        // The hand is swapped back only when stopped mid-meal with meat still held; a stop during
        // the walk leaves the hand alone.
        if (eatTicks >= 0 && !pillager.getMainHandItem().isEmpty()
                && pillager.getMainHandItem().is(PCTags.RAW_MEAT)) {
            pillager.setItemSlot(EquipmentSlot.MAINHAND, heldBeforeMeal);
        }
        pillager.setAggressive(false);
        messPos = null;
        eatTicks = -1;
        pillager.getNavigation().stop();

        pillager.removeTag(PillagerStateMachine.VENDOR_BUSY_TAG);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (messPos == null) return;
        ServerLevel level = (ServerLevel) pillager.level();
        pillager.getLookControl().setLookAt(messPos.getX() + 0.5,
                messPos.getY() + 1.0, messPos.getZ() + 0.5);

        if (eatTicks >= 0) {
            pillager.getNavigation().stop();
            // Particles every 4 ticks and a chewing sound every 10; starting from 60, finishMeal
            // runs when the decrement reaches 0, so the meal lasts 60 ticks.
            if (eatTicks % 4 == 0 && !pillager.getMainHandItem().isEmpty()) {
                level.sendParticles(
                        new ItemParticleOption(ParticleTypes.ITEM, pillager.getMainHandItem()),
                        pillager.getX(), pillager.getEyeY() - 0.2, pillager.getZ(),
                        3, 0.1, 0.05, 0.1, 0.02);
            }
            if (eatTicks % 10 == 0) {
                level.playSound(null, pillager.blockPosition(), SoundEvents.GENERIC_EAT,
                        SoundSource.NEUTRAL, 0.7F, 1.0F + pillager.getRandom().nextFloat() * 0.2F);
            }
            if (--eatTicks <= 0) {
                finishMeal(level);
            }
            return;
        }
        if (pillager.distanceToSqr(messPos.getX() + 0.5, messPos.getY() + 0.5, messPos.getZ() + 0.5) <= REACH_SQ) {
            // The meat is taken by searching around the pillager's own position with the mess
            // radius, so it can come from any stocked mess in range, not only messPos.
            if (MessRegistry.consumeOneRawMeat(level, pillager.blockPosition(), PCConfig.MESS_RADIUS.get())) {
                // Saved so both stop and finishMeal can restore it; drop chance 0 keeps the beef
                // from dropping.
                heldBeforeMeal = pillager.getMainHandItem();
                ItemStack meal = new ItemStack(Items.BEEF);
                pillager.setItemSlot(EquipmentSlot.MAINHAND, meal);
                pillager.setDropChance(EquipmentSlot.MAINHAND, 0);
                pillager.setAggressive(true); // raises arms for the eating pose
                eatTicks = EAT_TICKS;
            } else {
                messPos = null; // no meat left on arrival
            }
            return;
        }
        // Counts only walking ticks; after 600 (30 s) the goal ends, and canUse can pick a mess
        // again later.
        if (++walkTicks > WALK_TIMEOUT_TICKS) {
            messPos = null; // unreachable or too far; canUse retries while still hungry
            return;
        }

        if (--repathDelay <= 0) {
            // Paths again every 20 adjusted ticks; repathDelay starts at 0 so the first path is
            // immediate.
            repathDelay = adjustedTickDelay(20);
            pillager.getNavigation().moveTo(messPos.getX() + 0.5, messPos.getY(), messPos.getZ() + 0.5, 1.0);
        }
    }

    private void finishMeal(ServerLevel level) {
        PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);
        // For example, a dayTime of 50000 stores day 2, so the pillager is not hungry again until
        // dayTime reaches 72000; the hunger and revolt counters are reset to their idle values.
        data.lastFedDay = level.getDayTime() / 24000L;
        data.unfedTicks = 0;
        data.revoltRollTicks = -1;
        data.hungrySinceGameTime = -1L;
        PillagerStateMachine.setMissingTool(pillager, false);
        PCNetwork.sync(pillager);
        pillager.setItemSlot(EquipmentSlot.MAINHAND, heldBeforeMeal);
        pillager.setAggressive(false);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                pillager.getX(), pillager.getY() + 1.2, pillager.getZ(),
                6, 0.3, 0.3, 0.3, 0.02);
        level.playSound(null, pillager.blockPosition(), SoundEvents.PLAYER_BURP,
                SoundSource.NEUTRAL, 0.5F, 1.1F);
        eatTicks = -1;
        // Clearing both ends the goal on the next continue check, and stop then sees eatTicks -1
        // and leaves the restored hand untouched.
        messPos = null;
    }
}
