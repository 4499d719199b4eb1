/*
 * Sends a pacified, unleashed pillager on the server to the nearest job block that no other
 * pillager has claimed. canUse runs the block scan at most once per 20 calls and stores the result
 * in target. canContinueToUse drops the target once the block stops being a job block, is claimed
 * by another pillager, or has been reached. tick re-paths every 20 adjusted ticks. This goal
 * records no claim itself; it only moves the pillager toward the block.
 */
package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Pillager;

import org.jetbrains.annotations.Nullable;

/**
 * Un pillager PACIFICADO y no atado camina al BLOQUE DE JOB libre más cercano a su
 * posición. Re-busca cada 20 ticks mientras no tenga objetivo.
 */
public class SeekJobGoal extends Goal {
    /**
     * Horizontal reach only; the scan uses ±3 vertically, giving a 25×7×25 box of 4375 positions.
     */
    private static final int SEARCH_RADIUS = 12;
    /**
     * That is 1.5 blocks squared, measured to the block's centre.
     */
    private static final double ARRIVE_DIST_SQ = 2.25D;
    private final Pillager pillager;
    @Nullable
    private BlockPos target;
    /**
     * It starts at 0, so the first canUse decrements it to -1 and scans at once.
     */
    private int recheckDelay;
    private int repathDelay;

    public SeekJobGoal(Pillager pillager) {
        this.pillager = pillager;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    private boolean isSeeker() {
        // The ServerLevel check protects the casts in canContinueToUse and
        // findNearestFreeJobBlock.
        return this.pillager.level() instanceof ServerLevel && PillagerStateMachine.getState(this.pillager) == PCState.PACIFIED
                && !this.pillager.isLeashed();
    }

    @Override
    public boolean canUse() {
        if (!this.isSeeker()) return false;
        // canUse is polled while the goal is idle, so this counts calls with a fixed 20 rather
        // than adjustedTickDelay. That limits the costly scan.
        if (--this.recheckDelay > 0) return false;
        this.recheckDelay = 20;
        this.target = this.findNearestFreeJobBlock();
        return this.target != null;
    }

    @Override
    public boolean canContinueToUse() {
        if (!this.isSeeker() || this.target == null) return false;
        ServerLevel sl = (ServerLevel) this.pillager.level();
        // Se sigue si aún hay un bloque trabajable ahí y nadie más lo reclamó, y no hemos llegado.
        return PCJobType.byBlock(sl.getBlockState(this.target)) != PCJobType.NONE
                && !PillagerStateMachine.isClaimed(sl, this.target, this.pillager)
                && this.pillager.distanceToSqr(this.target.getX() + 0.5D, this.target.getY() + 0.5D, this.target.getZ() + 0.5D) > ARRIVE_DIST_SQ;
    }

    @Override
    public void start() {
        this.repathDelay = 0;
    }

    @Override
    public void stop() {
        this.target = null;
        this.pillager.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (this.target == null) return;
        this.pillager.getLookControl().setLookAt(this.target.getX() + 0.5D, this.target.getY() + 0.5D, this.target.getZ() + 0.5D);
        if (--this.repathDelay > 0) return;
        this.repathDelay = this.adjustedTickDelay(20);
        // X and Z point at the block centre, while Y stays at the block's base.
        this.pillager.getNavigation().moveTo(this.target.getX() + 0.5D, this.target.getY(), this.target.getZ() + 0.5D, 1.0D);
    }

    /** Escanea el cubo alrededor buscando el bloque de job libre más cercano (dist²). */
    private @Nullable BlockPos findNearestFreeJobBlock() {
        ServerLevel sl = (ServerLevel) this.pillager.level();
        BlockPos center = this.pillager.blockPosition();
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (BlockPos p : BlockPos.betweenClosed(center.offset(-SEARCH_RADIUS, -3, -SEARCH_RADIUS),
                center.offset(SEARCH_RADIUS, 3, SEARCH_RADIUS))) {
            if (PCJobType.byBlock(sl.getBlockState(p)) == PCJobType.NONE) continue;
            double d = p.distSqr(center);
            // The distance is tested before isClaimed, so the claim lookup runs only for strictly
            // closer candidates. On equal distance the first position found wins.
            if (d >= bestDist) continue;
            if (PillagerStateMachine.isClaimed(sl, p, this.pillager)) continue;
            bestDist = d;
            // betweenClosed reuses one mutable position, so it must be copied or best would change
            // on later iterations.
            best = p.immutable();
        }
        return best;
    }
}
