package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerData;
import com.selrelio.pillagercontrol.registry.PCAttachments;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Pillager;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractWorkGoal extends Goal {
    /// Squared distance within which the worker interacts with its target.
    protected static final double REACH_SQ = 6.0D;

    protected final Pillager pillager;
    private final PCJobType jobType;

    private long cooldownUntil;
    private int repathDelay;

    @Nullable
    protected BlockPos taskPos;

    protected AbstractWorkGoal(Pillager pillager, PCJobType jobType) {
        this.pillager = pillager;
        this.jobType = jobType;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    protected PillagerData data() {
        return this.pillager.getData(PCAttachments.PILLAGER_DATA);
    }

    /// Work animation length in ticks (0 = instant). While it plays the pillager turns to
    /// face its target and [#onActionStart]/[#onActionEnd] can drive equipment-based
    /// animations (arm swing, crouch, temporary hand swap).
    private int actionTicks = -1;

    protected int actionDuration() {
        return 0;
    }

    protected void onActionStart() {
    }

    protected void onActionEnd() {
    }

    /// Returns `true` while this goal's worker role is the pillager's current assignment.
    protected boolean isActiveWorker() {
        if (!(this.pillager.level() instanceof ServerLevel level) || !this.pillager.hasData(PCAttachments.PILLAGER_DATA)) {
            return false;
        }
        PillagerData data = this.data();
        return data.state == PCState.WORKING
                && data.jobType == this.jobType
                && data.jobPos != null
                && level.isLoaded(data.jobPos);
    }

    protected ServerLevel serverLevel() {
        return (ServerLevel) this.pillager.level();
    }

    protected BlockPos jobPos() {
        return this.data().jobPos;
    }

    protected void setCooldown(int ticks) {
        this.cooldownUntil = this.pillager.level().getGameTime() + ticks;
    }

    /// Scans for work within the job area, updating [#taskPos] (and any subclass state).
    /// Should also drive role-specific availability such as tool fetching.
    ///
    /// @return `true` when a task was found
    protected abstract boolean findTask();

    /// Performs the single unit of work at [#taskPos]. Called once movement to the target
    /// and the work animation complete.
    protected abstract void performTask();

    @Override
    public boolean canUse() {
        if (!this.isActiveWorker() || this.pillager.level().getGameTime() < this.cooldownUntil) {
            return false;
        }
        if (this.findTask()) {
            return true;
        }
        this.setCooldown(100);
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return this.taskPos != null && this.isActiveWorker();
    }

    @Override
    public void start() {
        this.repathDelay = 0;
    }

    @Override
    public void stop() {
        if (this.actionTicks >= 0) {
            this.onActionEnd();
        }
        this.actionTicks = -1;
        this.taskPos = null;
        this.pillager.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (this.taskPos == null) {
            return;
        }

        // Always turn to face the target.
        this.pillager.getLookControl().setLookAt(this.taskPos.getX() + 0.5D, this.taskPos.getY() + 0.5D, this.taskPos.getZ() + 0.5D);

        if (this.pillager.distanceToSqr(this.taskPos.getX() + 0.5D, this.taskPos.getY() + 0.5D, this.taskPos.getZ() + 0.5D) <= REACH_SQ) {
            this.pillager.getNavigation().stop();

            // Check if we need to run the action duration animation.
            // Value becomes 0 or more when action duration is started, -1 before that.
            if (this.actionTicks < 0) {
                this.actionTicks = this.actionDuration();
                this.onActionStart();
            }

            // Run action animation if we have any ticks left.
            if (this.actionTicks > 0) {
                this.actionTicks--;
                return;
            }

            this.onActionEnd();
            this.actionTicks = -1;
            this.performTask();
            this.taskPos = null;
            this.setCooldown(20);
            return;
        }

        if (--this.repathDelay <= 0) {
            this.repathDelay = 40;
            this.pillager.getNavigation().moveTo(this.taskPos.getX() + 0.5D, this.taskPos.getY(), this.taskPos.getZ() + 0.5D, 1.0D);
        }
    }

    protected void swing() {
        this.pillager.swing(InteractionHand.MAIN_HAND);
    }
}
