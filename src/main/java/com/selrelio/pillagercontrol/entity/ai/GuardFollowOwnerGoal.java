/*
 * Walks a pillager in GUARD state back toward its owner when it has strayed, and teleports it
 * beside the owner if it has fallen too far behind. Starting and stopping use different distances,
 * so the goal does not flip on and off around a single threshold. canUse looks up the owner and
 * caches it, tick uses that cached owner, and stop clears it. Path recalculation or teleport
 * happens only every ten adjusted ticks, while looking at the owner happens every tick.
 */
package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Pillager en GUARD sigue a su dueño. Hysteresis: arranca cuando está a &gt;10 bloques
 * (100 SQ) y para al llegar a ~6 bloques (36 SQ). Si se queda muy atrás, teletransporta
 * cerca. Sólo actúa si no está atado ni tiene un objetivo.
 */
public class GuardFollowOwnerGoal extends Goal {

    private static final double START_FOLLOW_SQ = 100.0D;   // 10 bloques
    private static final double STOP_FOLLOW_SQ = 36.0D;     // 6 bloques
    /**
     * This is 576, which is 24 blocks squared; past this distance tick teleports instead of
     * pathing.
     */
    private static final double TELEPORT_SQ = 24.0D * 24.0D;

    private final Pillager pillager;
    /**
     * Set in canUse, read by canContinueToUse and tick, and reset to null in stop.
     */
    private @Nullable Player owner;
    private int recalcDelay;

    public GuardFollowOwnerGoal(Pillager pillager) {
        this.pillager = pillager;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (PillagerStateMachine.getState(pillager) != PCState.GUARD) return false;
        if (pillager.isLeashed() || pillager.getTarget() != null) return false;
        owner = PillagerStateMachine.getOwner(pillager);
        return owner != null && !owner.isSpectator() && pillager.distanceToSqr(owner) > START_FOLLOW_SQ;
    }

    @Override
    public boolean canContinueToUse() {
        if (PillagerStateMachine.getState(pillager) != PCState.GUARD) return false;
        if (owner == null || !owner.isAlive() || pillager.isLeashed() || pillager.getTarget() != null) return false;
        // Between 6 and 10 blocks a running goal keeps going but a stopped one will not start. At
        // 8 blocks (64 SQ) it continues toward the owner, yet canUse returns false.
        return pillager.distanceToSqr(owner) > STOP_FOLLOW_SQ;
    }

    @Override
    public void start() {
        // Zero makes the first tick's decrement reach -1, so the path or teleport happens right
        // away.
        this.recalcDelay = 0;
    }

    @Override
    public void stop() {
        this.owner = null;
        this.pillager.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (owner == null) return;
        this.pillager.getLookControl().setLookAt(owner);
        if (--this.recalcDelay > 0) return;
        this.recalcDelay = this.adjustedTickDelay(10);

        if (this.pillager.distanceToSqr(owner) > TELEPORT_SQ) {
            teleportNearOwner();
        } else {
            this.pillager.getNavigation().moveTo(owner, 1.2D);
        }
    }

    private void teleportNearOwner() {
        // Up to ten tries at X and Z offsets of -3..3 at the owner's height. If every try fails
        // the pillager stays put and the next recalculation tries again.
        for (int i = 0; i < 10; i++) {
            double x = owner.getX() + (pillager.getRandom().nextInt(7) - 3);
            double z = owner.getZ() + (pillager.getRandom().nextInt(7) - 3);
            if (pillager.randomTeleport(x, owner.getY(), z, false)) return;
        }
    }
}
