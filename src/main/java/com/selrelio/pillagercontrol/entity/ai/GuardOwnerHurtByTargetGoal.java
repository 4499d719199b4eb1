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
 * TargetGoal: si el dueño de un pillager en GUARD es agredido por una entidad que no es
 * un jugador ni el propio pillager, el pillager la toma como objetivo.
 *
 * Se re-ancla cuando cambia el timestamp del último golpe recibido por el dueño.
 */
public class GuardOwnerHurtByTargetGoal extends TargetGoal {
    private final Pillager pillager;
    @Nullable
    private LivingEntity ownerLastHurtBy;
    private int timestamp;

    public GuardOwnerHurtByTargetGoal(Pillager pillager) {
        super(pillager, /* mustSee */ false);
        this.pillager = pillager;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (PillagerStateMachine.getState(this.pillager) != PCState.GUARD) return false;
        Player owner = PillagerStateMachine.getOwner(this.pillager);
        if (owner == null) return false;
        this.ownerLastHurtBy = owner.getLastHurtByMob();
        return owner.getLastHurtByMobTimestamp() != this.timestamp && this.ownerLastHurtBy != null
                && this.ownerLastHurtBy.isAlive() && this.ownerLastHurtBy != this.pillager
                && !(this.ownerLastHurtBy instanceof Player);
    }

    @Override
    public void start() {
        this.mob.setTarget(this.ownerLastHurtBy);
        Player owner = PillagerStateMachine.getOwner(this.pillager);
        if (owner != null) this.timestamp = owner.getLastHurtByMobTimestamp();
        super.start();
    }
}
