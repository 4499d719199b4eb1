package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerData;
import com.selrelio.pillagercontrol.registry.PCAttachments;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Pillager;

/**
 * Un worker que está LEJOS de su bloque de trabajo camina de vuelta a él.
 *
 * Sólo actúa en estado WORKING, con jobPos cargado y si el job no es MERCHANT.
 */
public class ReturnToJobGoal extends Goal {
    private static final double MAX_DIST_SQ = 25.0D;  // 5 bloques
    // Hysteresis: al re-acercarse al bloque se detiene a ~3 bloques.
    private static final double LOITER_DIST_SQ = 3.0D * 3.0D;
    private final Pillager pillager;
    private int repathDelay;

    public ReturnToJobGoal(Pillager pillager) {
        this.pillager = pillager;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    private boolean isWorkerAwayFromJob(double thresholdSq) {
        if (!(pillager.level() instanceof ServerLevel sl) || !pillager.hasData(PCAttachments.PILLAGER_DATA)) return false;
        PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);
        if (data.state != PCState.WORKING) return false;
        if (data.jobPos == null) return false;
        if (!sl.isLoaded(data.jobPos)) return false;
        // MERCHANT: nunca se le hace volver al jobPos.
        if (data.jobType != PCJobType.MERCHANT) {
            BlockPos jp = data.jobPos;
            if (pillager.distanceToSqr(jp.getX() + 0.5D, jp.getY() + 0.5D, jp.getZ() + 0.5D) > thresholdSq) return true;
        }
        return false;
    }

    @Override
    public boolean canUse() {
        return isWorkerAwayFromJob(MAX_DIST_SQ);
    }

    @Override
    public boolean canContinueToUse() {
        return isWorkerAwayFromJob(LOITER_DIST_SQ);
    }

    @Override
    public void start() {
        this.repathDelay = 0;
    }

    @Override
    public void stop() {
        this.pillager.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (--this.repathDelay > 0) return;
        this.repathDelay = this.adjustedTickDelay(40);
        BlockPos jp = this.pillager.getData(PCAttachments.PILLAGER_DATA).jobPos;
        if (jp != null) this.pillager.getNavigation().moveTo(jp.getX() + 0.5D, jp.getY(), jp.getZ() + 0.5D, 1.0D);
    }
}
