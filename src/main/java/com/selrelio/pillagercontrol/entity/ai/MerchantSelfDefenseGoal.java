package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.entity.PillagerStateMachine;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;

/**
 * TargetGoal: un MERCHANT ARMADO que es atacado por una entidad que no es un jugador
 * la toma como objetivo.
 *
 * Se apoya en el lastHurtBy vanilla y se re-ancla por timestamp.
 */
public class MerchantSelfDefenseGoal extends TargetGoal {
    private final Pillager pillager;
    private int timestamp;

    public MerchantSelfDefenseGoal(Pillager pillager) {
        super(pillager, /* mustSee */ false);
        this.pillager = pillager;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (!PillagerStateMachine.isArmedMerchant(this.pillager)) return false;
        LivingEntity attacker = this.pillager.getLastHurtByMob();
        return this.pillager.getLastHurtByMobTimestamp() != this.timestamp && attacker != null
                && attacker.isAlive() && !(attacker instanceof Player);
    }

    @Override
    public void start() {
        this.mob.setTarget(this.pillager.getLastHurtByMob());
        this.timestamp = this.pillager.getLastHurtByMobTimestamp();
        super.start();
    }

    @Override
    public boolean canContinueToUse() {
        return PillagerStateMachine.isArmedMerchant(this.pillager) && super.canContinueToUse();
    }
}
