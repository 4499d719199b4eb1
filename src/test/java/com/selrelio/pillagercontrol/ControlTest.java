/*
 * Takes pillagers through the server-side control lifecycle and checks the results through
 * PillagerData, the client cache and chat replies. Each test starts from HostTest's fresh server
 * and op player. Helpers spawn hostile, pacified, working or guard pillagers; the test then ticks
 * the server and inspects state, timers, held items, leashes and targets. Several assertions
 * follow a set number of ticks, so changing those counts can change what is observed.
 */
package com.selrelio.pillagercontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrelio.pillagercontrol.PCConfig;
import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerData;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;
import com.selrelio.pillagercontrol.network.PCClientCache;
import com.selrelio.pillagercontrol.registry.PCAttachments;
import com.selrelio.pillagercontrol.registry.PCEffects;
import com.selrelio.pillagercontrol.registry.PCItems;
import com.selrelio.pillagercontrol.registry.PCPotions;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Subduing, the pacified lifecycle, leashes, guards, targeting, commands, sync, lost jobs and saving. */
class ControlTest extends HostTest {

    /**
     * A pacified pillager made the guard of the test player.
     */
    private Pillager guard(double x, double z) {
        Pillager guard = pacified(x, z);
        PillagerStateMachine.makeGuard(guard, player);
        return guard;
    }

    @Test
    void aThrallSplashPotionSubduesAPillager() {
        Pillager pillager = pillager(3.5, 0.5);
        ThrownPotion potion = new ThrownPotion(level, player);
        potion.setItem(PotionContents.createItemStack(Items.SPLASH_POTION, PCPotions.THRALL));
        // The potion falls onto the pillager from four blocks up; on impact it is pacified and
        // disarmed, and more than 11900 ticks of its timer remain after ten ticks.
        potion.setPos(3.5, 4, 0.5);
        potion.shoot(0, -1, 0, 0.5F, 0);
        level.addFreshEntity(potion);
        tick(10);
        assertEquals(PCState.PACIFIED, state(pillager));
        assertTrue(pillager.getMainHandItem().isEmpty());
        assertTrue(data(pillager).timerTicks > 11900);
    }

    @Test
    void thrallAndFealtyAreRefusedByAnythingButAPillager() {
        IronGolem golem = EntityType.IRON_GOLEM.create(level);
        // A player and an iron golem both refuse these effects, so addEffect returns false.
        assertFalse(player.addEffect(new MobEffectInstance(PCEffects.THRALL, 100)));
        assertFalse(golem.addEffect(new MobEffectInstance(PCEffects.FEALTY, 100)));
        Pillager pillager = pillager(3.5, 0.5);
        // A pillager accepts Fealty, but the effect alone leaves it hostile.
        assertTrue(pillager.addEffect(new MobEffectInstance(PCEffects.FEALTY, 100)));
        assertEquals(PCState.HOSTILE, state(pillager));
    }

    @Test
    void aPacifiedPillagerTurnsHostileAgainWhenItsTimeRunsOut() {
        Pillager pillager = pillager(3.5, 0.5);
        // Thirty ticks of pacification last through the 29th tick and end on the 30th; the data
        // attachment is then removed and the crossbow given back.
        PillagerStateMachine.pacify(pillager, 30);
        tick(29);
        assertEquals(PCState.PACIFIED, state(pillager));
        tick(1);
        assertEquals(PCState.HOSTILE, state(pillager));
        assertFalse(pillager.hasData(PCAttachments.PILLAGER_DATA));
        assertTrue(pillager.getMainHandItem().is(Items.CROSSBOW));
    }

    @Test
    void aPacifiedPillagerWalksToTheNearestFreeJobBlockAndClaimsIt() {
        // From (-2.5, 0.5) the composter is 8.5 blocks away and the barrel about 11, so the first
        // pillager claims the composter and farms.
        BlockPos composter = set(6, 0, 0, Blocks.COMPOSTER);
        set(-12, 0, 6, Blocks.BARREL);
        Pillager first = pacified(-2.5, 0.5);
        tick(120);
        assertEquals(PCState.WORKING, state(first));
        assertEquals(PCJobType.FARMER, data(first).jobType);
        assertEquals(composter, data(first).jobPos);

        // The composter is already claimed, so the second pillager goes to the free barrel and
        // fishes.
        Pillager second = pacified(-1.5, 2.5);
        tick(120);
        assertEquals(PCJobType.FISHER, data(second).jobType);
    }

    @Test
    void aLeadLeashesAControlledPillagerAndUnleashingGivesTheGraceTimer() {
        Pillager pillager = pacified(2.5, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.LEAD));
        // A lead used on a controlled pillager is consumed and binds the pillager to the player,
        // with the rope attached at (0, 1.1, 0.55) from its feet.
        assertEquals(InteractionResult.CONSUME, player.interactOn(pillager, InteractionHand.MAIN_HAND));
        assertSame(player, pillager.getLeashHolder());
        assertEquals(PCState.BOUND, state(pillager));
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(new Vec3(0.0, 1.1, 0.55), pillager.getRopeHoldPosition(1F).subtract(pillager.position()));

        // A second use unleashes it; after one tick the pillager is pacified with a 6000-tick
        // grace timer.
        player.interactOn(pillager, InteractionHand.MAIN_HAND);
        tick(1);
        assertFalse(pillager.isLeashed());
        assertEquals(PCState.PACIFIED, state(pillager));
        assertEquals(6000, data(pillager).timerTicks);
    }

    @Test
    void anUncontrolledPillagerCannotBeLeashedButAWorkerIsAndLosesItsJob() {
        Pillager pillager = pillager(2.5, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.LEAD));
        // A hostile pillager rejects the lead with PASS, and the lead stays in the hand.
        assertEquals(InteractionResult.PASS, player.interactOn(pillager, InteractionHand.MAIN_HAND));
        assertFalse(pillager.isLeashed());
        assertEquals(1, player.getMainHandItem().getCount());
        Pillager worker = worker(set(-4, 0, 4, Blocks.COMPOSTER));
        // The same lead leashes a working pillager, which drops to BOUND and loses its job
        // position.
        player.interactOn(worker, InteractionHand.MAIN_HAND);
        assertTrue(worker.isLeashed());
        assertEquals(PCState.BOUND, state(worker), "a leashed worker loses its job");
        assertNull(data(worker).jobPos);
        // An uncontrolled pillager keeps its rope point at eye height, not at the controlled
        // offset.
        assertEquals(pillager.getEyeHeight(), pillager.getRopeHoldPosition(1F).subtract(pillager.position()).y, 1e-6);
    }

    @Test
    void aGuardKitMakesAPacifiedPillagerTheGuardAndFailsOnAnyOtherState() {
        Pillager hostile = pillager(2.5, 0.5);
        Pillager pacified = pacified(-2.5, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(PCItems.GUARD_KIT.get(), 2));
        // The kits come two to a stack; a hostile pillager makes the use fail with a chat reply,
        // and its state does not change.
        assertEquals(InteractionResult.FAIL, player.interactOn(hostile, InteractionHand.MAIN_HAND));
        assertEquals("Only a pacified pillager can be made a guard.", lastMessage(player));
        assertEquals(PCState.HOSTILE, state(hostile));

        // On a pacified pillager one kit is used, and the pillager becomes the player's guard with
        // an iron chestplate and a crossbow.
        assertEquals(InteractionResult.CONSUME, player.interactOn(pacified, InteractionHand.MAIN_HAND));
        assertEquals(PCState.GUARD, state(pacified));
        assertEquals(player.getUUID(), data(pacified).owner);
        assertTrue(pacified.getItemBySlot(EquipmentSlot.CHEST).is(Items.IRON_CHESTPLATE));
        assertTrue(pacified.getMainHandItem().is(Items.CROSSBOW));
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void aGuardFollowsItsOwnerAndTeleportsNearWhenFarBehind() {
        Pillager guard = guard(0.5, 2.5);
        // With the owner fourteen blocks off, the guard walks and is under 10 blocks away within
        // 20 ticks.
        player.setPos(14.5, 0, 2.5);
        tick(20);
        assertTrue(guard.distanceToSqr(player) < 100);
        // Now at least 25 blocks behind, the guard teleports and ends within 4.3 blocks of the
        // owner after two ticks.
        player.setPos(-20.5, 0, 2.5);
        tick(2);
        assertTrue(guard.distanceToSqr(player) <= 4.3 * 4.3, "teleported near the owner");
    }

    @Test
    void aGuardTargetsWhoeverHurtItsOwnerOrWhomTheOwnerHurtButNeverAPlayer() {
        Pillager guard = guard(0.5, 2.5);
        Pillager attacker = pillager(5.5, 0.5);
        Pillager victim = pillager(-5.5, 0.5);
        tick(5);
        player.hurt(new DamageSource(attacker), 1F);
        tick(1);
        // Whoever hurt the owner becomes the target; once that one is discarded, whoever the owner
        // attacks takes its place.
        assertSame(attacker, guard.getTarget());
        attacker.discard();
        player.attack(victim);
        tick(2);
        assertSame(victim, guard.getTarget());
        victim.discard();
        ServerPlayer other = server.placeNewPlayer("Other", 0, 3.5, 0, 3.5);
        // A player who hurts the owner is never taken as a target.
        player.hurt(new DamageSource(other), 1F);
        tick(2);
        assertNull(guard.getTarget());
    }

    @Test
    void damageDealtByAGuardCountsAsDealtByItsOwner() {
        Pillager guard = guard(0.5, 2.5);
        Pillager victim = pillager(3.5, 2.5);
        // Damage from the guard is credited to its owner, with a 100-tick player-credit time.
        victim.hurt(new DamageSource(guard), 1F);
        assertSame(player, victim.lastHurtByPlayer);
        assertEquals(100, victim.lastHurtByPlayerTime);
    }

    @Test
    void targetingRules() {
        Pillager worker = pacified(2.5, 0.5);
        Pillager hostile = pillager(-2.5, 0.5);
        Pillager guard = guard(0.5, 3.5);
        IronGolem golem = EntityType.IRON_GOLEM.create(level);
        // An unarmed controlled pillager neither takes a target nor can be one, while a hostile
        // pillager may still target the player.
        worker.setTarget(hostile);
        assertNull(worker.getTarget(), "an unarmed controlled pillager takes no target");
        hostile.setTarget(worker);
        assertNull(hostile.getTarget(), "an unarmed controlled pillager cannot be targeted");
        hostile.setTarget(player);
        assertSame(player, hostile.getTarget());
        // A guard refuses players, golems and controlled pillagers as targets but accepts a
        // hostile pillager.
        for (var forbidden : new net.minecraft.world.entity.LivingEntity[] {player, golem, worker}) {
            guard.setTarget(forbidden);
            assertNull(guard.getTarget());
        }
        guard.setTarget(hostile);
        assertSame(hostile, guard.getTarget());
    }

    @Test
    void commandsActOnTheNearestPillagerWithinEightBlocks() {
        Pillager pillager = pillager(4.5, 0.5);
        // Each command acts on the nearest pillager within 8 blocks and returns 1 on success.
        assertEquals(1, run(player, "/pillagercontrol state pacified"));
        assertEquals(PCState.PACIFIED, state(pillager));
        assertEquals(1, run(player, "/pillagercontrol leash"));
        assertTrue(pillager.isLeashed());
        // Forcing working without a job still reports the state, with a zero timer, through info.
        run(player, "/pillagercontrol state working");
        run(player, "/pillagercontrol info");
        assertTrue(lastMessage(player).startsWith("state=working timer=0"), lastMessage(player));
        PillagerStateMachine.makeGuard(pillager, player);
        // Forcing pacified on a leashed guard resets the timer to the configured potion length,
        // clears the owner, empties its main hand and drops the leash.
        run(player, "/pillagercontrol state pacified");
        assertEquals(PCConfig.PACIFIED_POTION_TICKS.get(), data(pillager).timerTicks);
        assertNull(data(pillager).owner);
        assertTrue(pillager.getMainHandItem().isEmpty() && !pillager.isLeashed(), "forced from a leashed guard");
        // Forcing hostile removes the pillager's data attachment.
        assertEquals(1, run(player, "/pillagercontrol state hostile"));
        assertFalse(pillager.hasData(PCAttachments.PILLAGER_DATA));
    }

    @Test
    void commandsNeedAPillagerNearAndAnOperator() {
        // This pillager is beyond the 8-block reach, so info returns 0 and replies in chat.
        pillager(12.5, 0.5);
        assertEquals(0, run(player, "/pillagercontrol info"));
        assertEquals("No pillager within 8 blocks.", lastMessage(player));
        // A non-operator is not offered the command at all, so parsing fails as unknown.
        ServerPlayer guest = server.placeNewPlayer("Guest", 0, 11.5, 0, 0.5);
        assertEquals(0, run(guest, "/pillagercontrol state pacified"));
        assertTrue(lastMessage(guest).startsWith("Unknown or incomplete command"));
    }

    @Test
    void stateChangesReachTrackingClientsAndNewTrackersGetTheState() {
        // Pacifying and making a guard each update the client cache at once, with no tick needed.
        Pillager pillager = pacified(3.5, 0.5);
        assertEquals(PCState.PACIFIED, PCClientCache.getState(pillager.getId()));
        PillagerStateMachine.makeGuard(pillager, player);
        assertEquals(PCState.GUARD, PCClientCache.getState(pillager.getId()));
        // After the cache is cleared, a newly joined player that starts tracking the pillager
        // receives its state again.
        PCClientCache.clear();
        server.placeNewPlayer("Late", 0, 5.5, 0, 5.5);
        assertEquals(PCState.GUARD, PCClientCache.getState(pillager.getId()));
    }

    @Test
    void aBrokenOrReplacedJobBlockSendsTheWorkerBackToPacified() {
        BlockPos composter = set(3, 0, 0, Blocks.COMPOSTER);
        BlockPos barrel = set(-3, 0, 6, Blocks.BARREL);
        Pillager farmer = pacified(3.5, 1.5);
        Pillager fisher = pacified(-3.5, 5.5);
        tick(20);
        assertEquals(composter, data(farmer).jobPos);
        assertEquals(barrel, data(fisher).jobPos);
        farmer.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.WHEAT_SEEDS, 3));

        // Breaking the composter pacifies the farmer at once with a 6000-tick timer, clears its
        // job and drops what it held next to it.
        assertTrue(player.destroyBlock(composter));
        assertEquals(PCState.PACIFIED, state(farmer));
        assertEquals(6000, data(farmer).timerTicks);
        assertNull(data(farmer).jobPos);
        assertTrue(farmer.getMainHandItem().isEmpty());
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, farmer.getBoundingBox().inflate(1))
                .stream().anyMatch(item -> item.getItem().is(Items.WHEAT_SEEDS)));

        // A barrel replaced without being broken is noticed only as the fisher ticks, here within
        // 200 ticks.
        level.setBlock(barrel, Blocks.STONE.defaultBlockState(), 3);
        tick(200);
        assertEquals(PCState.PACIFIED, state(fisher));
    }

    @Test
    void aSavedPillagerKeepsItsStateTimersJobAndOwner() {
        Pillager pillager = guard(3.5, 0.5);
        PillagerData data = data(pillager);
        // Every field set here, the owner set by guard and the pillager's UUID must all survive a
        // save and a load into a new pillager.
        data.timerTicks = 42;
        data.lastFedDay = 3;
        data.jobType = PCJobType.BEEKEEPER;
        data.jobPos = new BlockPos(7, 1, -9);
        Pillager loaded = EntityType.PILLAGER.create(level);
        loaded.load(pillager.saveWithoutId(new CompoundTag()));
        PillagerData read = data(loaded);
        assertEquals(PCState.GUARD, read.state);
        assertEquals(42, read.timerTicks);
        assertEquals(3, read.lastFedDay);
        assertEquals(PCJobType.BEEKEEPER, read.jobType);
        assertEquals(new BlockPos(7, 1, -9), read.jobPos);
        assertEquals(player.getUUID(), read.owner);
        assertEquals(pillager.getUUID(), loaded.getUUID());
    }
}
