/*
 * Walks a recruit to the slot given by GatherOrders and then holds it there. The goal claims MOVE
 * and LOOK and stays active only while the pillager is on the server, controlled, unleashed and
 * has an unexpired order. On arrival, tick sets order.standUntil, which switches GatherOrders.get
 * from the walk deadline to the stand deadline. From then on the pillager stands still facing the
 * issuer. When the goal stops for any reason, the order is removed.
 */
package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.entity.PillagerStateMachine;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * The walk half of the mess summons: every controlled worker under
 * {@link GatherOrders} walks to their assigned line slot, then stands there
 * facing the issuer until the order expires.
 */
public class GatherGoal extends Goal {

    /** Close enough to count as arrived at the slot. */
    private static final double ARRIVE_DIST_SQ = 1.0;

    private final Pillager pillager;
    /**
     * Counts down between path requests; start sets it to 0 so the first tick paths at once.
     */
    private int repathDelay;

    public GatherGoal(Pillager pillager) {
        this.pillager = pillager;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean hasValidOrder() {
        return pillager.level() instanceof ServerLevel
                && PillagerStateMachine.isControlled(pillager)
                && !pillager.isLeashed()
                && GatherOrders.get(pillager) != null;
    }

    @Override
    public boolean canUse() {
        return hasValidOrder();
    }

    @Override
    public boolean canContinueToUse() {
        return hasValidOrder();
    }

    @Override
    public void start() {
        repathDelay = 0;
    }

    @Override
    public void stop() {
        pillager.getNavigation().stop();
        // Removing the order here means a leashed or interrupted recruit does not resume the walk
        // later.
        GatherOrders.complete(pillager);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        GatherOrders.Order order = GatherOrders.get(pillager);
        if (order == null) return;
        Vec3 slot = order.slot();

        // A non-negative standUntil marks arrival; the stand deadline itself is checked in
        // GatherOrders.get.
        if (order.standUntil >= 0) {
            // Holding the line: stand still, face whoever gave the order.
            pillager.getNavigation().stop();
            // Null when the issuer is not in this level; the recruit then just stands without
            // turning.
            Player owner = pillager.level().getPlayerByUUID(order.issuer());
            if (owner != null) {
                pillager.getLookControl().setLookAt(owner, 30.0f, 30.0f);
            }
            return;
        }

        if (pillager.distanceToSqr(slot.x, slot.y, slot.z) <= ARRIVE_DIST_SQ) {
            // The stand clock runs from arrival: arriving at game time 1000 gives a deadline of
            // 1400.
            order.standUntil = pillager.level().getGameTime()
                    + GatherOrders.STAND_DURATION_TICKS;
            pillager.getNavigation().stop();
            return;
        }
        if (--repathDelay <= 0) {
            repathDelay = adjustedTickDelay(20);
            // Paths again every 20 adjusted ticks at speed 1.1 until within 1 block.
            pillager.getNavigation().moveTo(slot.x, slot.y, slot.z, 1.1);
        }
    }
}
