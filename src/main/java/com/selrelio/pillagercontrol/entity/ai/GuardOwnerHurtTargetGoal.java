package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * TargetGoal: si el dueño de un pillager en GUARD atacó a una entidad que no es un
 * jugador ni el propio pillager, el pillager la toma como objetivo.
 *
 * Mismo patrón de re-ancla por timestamp que {@link GuardOwnerHurtByTargetGoal}.
 */
public class GuardOwnerHurtTargetGoal extends TargetGoal {
    private final Pillager pillager;
    @Nullable
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public GuardOwnerHurtTargetGoal(Pillager pillager) {
        super(pillager, /* mustSee */ false);
        this.pillager = pillager;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (PillagerStateMachine.getState(this.pillager) != PCState.GUARD) return false;
        Player owner = PillagerStateMachine.getOwner(this.pillager);
        if (owner == null) return false;
        this.ownerLastHurt = owner.getLastHurtMob();
        return owner.getLastHurtMobTimestamp() != this.timestamp && this.ownerLastHurt != null
                && this.ownerLastHurt.isAlive() && this.ownerLastHurt != this.pillager
                && !(this.ownerLastHurt instanceof Player);
    }

    @Override
    public void start() {
        this.mob.setTarget(this.ownerLastHurt);
        Player owner = PillagerStateMachine.getOwner(this.pillager);
        if (owner != null) this.timestamp = owner.getLastHurtMobTimestamp();
        super.start();
    }
}
