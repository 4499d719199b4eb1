package com.selrelio.pillagercontrol.entity;

import com.selrelio.pillagercontrol.PCConfig;
import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.entity.ai.BeekeeperWorkGoal;
import com.selrelio.pillagercontrol.entity.ai.FarmerWorkGoal;
import com.selrelio.pillagercontrol.entity.ai.FisherWorkGoal;
import com.selrelio.pillagercontrol.entity.ai.GatherGoal;
import com.selrelio.pillagercontrol.entity.ai.GoEatAtMessGoal;
import com.selrelio.pillagercontrol.entity.ai.GuardFollowOwnerGoal;
import com.selrelio.pillagercontrol.entity.ai.GuardOwnerHurtByTargetGoal;
import com.selrelio.pillagercontrol.entity.ai.GuardOwnerHurtTargetGoal;
import com.selrelio.pillagercontrol.entity.ai.MerchantSelfDefenseGoal;
import com.selrelio.pillagercontrol.entity.ai.ReturnToJobGoal;
import com.selrelio.pillagercontrol.entity.ai.SeekJobGoal;
import com.selrelio.pillagercontrol.network.PCNetwork;
import com.selrelio.pillagercontrol.registry.PCAttachments;
import com.selrelio.pillagercontrol.registry.PCEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Game-bus event wiring: adds the control goals to pillagers (hunger 2, job 3,
 * guard/job seeking 4, return to job 5) and enforces the targeting, job and leash rules.
 */
@EventBusSubscriber(modid = PillagerControl.MOD_ID)
public final class PillagerEvents {

    private PillagerEvents() {}

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // AI goals are only added on the server; client copies get none.
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof Pillager pillager)) return;

        // Hunger and gathering at priority 2 outrank the job goals at 3, which outrank guarding
        // and job seeking at 4.
        pillager.goalSelector.addGoal(2, new GatherGoal(pillager));
        pillager.goalSelector.addGoal(2, new GoEatAtMessGoal(pillager));
        pillager.goalSelector.addGoal(3, new FarmerWorkGoal(pillager));
        pillager.goalSelector.addGoal(3, new BeekeeperWorkGoal(pillager));
        pillager.goalSelector.addGoal(3, new FisherWorkGoal(pillager));
        pillager.goalSelector.addGoal(4, new GuardFollowOwnerGoal(pillager));
        pillager.goalSelector.addGoal(4, new SeekJobGoal(pillager));
        pillager.goalSelector.addGoal(5, new ReturnToJobGoal(pillager));
        // On the target side, self-defence and answering attacks on the owner (priority 1) come
        // before joining the owner's own attacks (priority 2).
        pillager.targetSelector.addGoal(1, new MerchantSelfDefenseGoal(pillager));
        pillager.targetSelector.addGoal(1, new GuardOwnerHurtByTargetGoal(pillager));
        pillager.targetSelector.addGoal(2, new GuardOwnerHurtTargetGoal(pillager));
    }

    /** Thrall and Fealty only ever affect pillagers — nothing else can be subdued. */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        // Compares the unwrapped registered effect, so only these two exact effects are blocked.
        var effect = event.getEffectInstance().getEffect().value();
        if ((effect == PCEffects.THRALL.get() || effect == PCEffects.FEALTY.get())
                && !(event.getEntity() instanceof Pillager)) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }

    /** Gaining a Thrall subdues the pillager — whether it came from a potion or /effect. */
    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        // Client copies are skipped so pacify runs once, on the server.
        if (!(event.getEntity() instanceof Pillager pillager) || pillager.level().isClientSide) return;
        if (event.getEffectInstance().getEffect().value() == PCEffects.THRALL.get()) {
            PillagerStateMachine.pacify(pillager, PCConfig.PACIFIED_POTION_TICKS.get());
        }
    }

    /** Feeds the state machine each server-side post-tick. */
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof Pillager pillager
                && pillager.level() instanceof ServerLevel level) {
            PillagerStateMachine.tick(pillager, level);
        }
    }

    /**
     * Controlled pillagers that are neither guards nor armed merchants never take a target;
     * guards and armed merchants never target players, villagers, iron golems or controlled
     * pillagers. Controlled pillagers other than guards and armed merchants cannot be targeted.
     */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        LivingEntity newTarget = event.getNewAboutToBeSetTarget();
        // Clearing a target is always allowed.
        if (newTarget == null) return;

        if (event.getEntity() instanceof Pillager self
                && PillagerStateMachine.isControlled(self)) {
            if (PillagerStateMachine.getState(self) != PCState.GUARD
                    && !PillagerStateMachine.isArmedMerchant(self)) {
                event.setCanceled(true); // non-hostile, unarmed subordinate: never engages
            } else {
                boolean forbidden = newTarget instanceof Player
                        || newTarget instanceof AbstractVillager
                        || newTarget instanceof IronGolem
                        || (newTarget instanceof Pillager other && PillagerStateMachine.isControlled(other));
                if (forbidden) event.setCanceled(true);
            }
            // Once this pillager's own rule cancels, the target-side check below is not needed.
            if (event.isCanceled()) return;
        }

        // This applies to every attacker, including hostile pillagers and other mobs, not just
        // controlled ones.
        if (newTarget instanceof Pillager targeted
                && PillagerStateMachine.isControlled(targeted)
                && PillagerStateMachine.getState(targeted) != PCState.GUARD
                && !PillagerStateMachine.isArmedMerchant(targeted)) {
            event.setCanceled(true); // unarmed controlled pillagers cannot be targeted
        }
    }

    /** Damage dealt by a guard counts as dealt by its owner. */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.getSource().getEntity() instanceof Pillager attacker
                && PillagerStateMachine.getState(attacker) == PCState.GUARD) {
            LivingEntity victim = event.getEntity();
            // 100 ticks is the window a direct player hit opens. While it runs, a kill counts as a
            // player kill for experience and player-only drops.
            victim.lastHurtByPlayerTime = 100;
            victim.lastHurtByPlayer = PillagerStateMachine.getOwner(attacker);
        }
    }

    /** A workstation broken by a player unbinds whoever was working there. */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Only blocks that map to a job type can unbind anyone.
        if (PCJobType.byBlock(event.getState()) == PCJobType.NONE) return;
        BlockPos pos = event.getPos();
        // Searches 64 blocks around the broken block. A worker bound to it from farther away keeps
        // its job position. A null jobPos never matches.
        for (Pillager pillager : level.getEntitiesOfClass(Pillager.class, new AABB(pos).inflate(64))) {
            if (pillager.hasData(PCAttachments.PILLAGER_DATA)
                    && pos.equals(pillager.getData(PCAttachments.PILLAGER_DATA).jobPos)) {
                PillagerStateMachine.loseJob(pillager);
            }
        }
    }

    /** Sends a pillager's control data to a player who starts tracking it. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof Pillager pillager && event.getEntity() instanceof ServerPlayer player) {
            // Sent when tracking starts, so a pillager coming into view arrives with its current
            // state.
            PCNetwork.sendToPlayer(player, pillager);
        }
    }

    /**
     * Leashing by hand: controlled pillagers are leashed here (workers lose their job,
     * pacified ones become bound); uncontrolled ones are left to vanilla on the server.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Pillager pillager)) return;
        if (!event.getItemStack().is(Items.LEAD)) return;
        // A lead click from anyone other than the current holder is not cancelled and falls
        // through to vanilla handling.
        if (pillager.isLeashed()) {
            // Already leashed: only swallow the click from the current holder.
            if (pillager.getLeashHolder() == event.getEntity()) {
                event.setCancellationResult(InteractionResult.CONSUME);
                event.setCanceled(true);
            }
            return;
        }
        // On the client the click is always cancelled with success below; only the server checks
        // control and changes state.
        if (event.getLevel() instanceof ServerLevel) {
            if (!PillagerStateMachine.isControlled(pillager)) return; // uncontrolled: leave to vanilla
            pillager.setLeashedTo(event.getEntity(), true);
            // consume leaves the stack untouched for a player with infinite materials, such as
            // creative mode.
            event.getItemStack().consume(1, event.getEntity());
            // A leashed worker loses its job.
            if (PillagerStateMachine.getState(pillager) == PCState.WORKING) {
                PillagerStateMachine.loseJob(pillager);
            }
            // Leashing a pacified pillager binds it.
            if (PillagerStateMachine.getState(pillager) == PCState.PACIFIED) {
                PillagerStateMachine.setState(pillager, PCState.BOUND, 0);
            }
        }
        // sidedSuccess gives SUCCESS on the client, so the hand swings, and CONSUME on the server.
        event.setCancellationResult(InteractionResult.sidedSuccess(event.getLevel().isClientSide));
        event.setCanceled(true);
    }

}
