/*
 * Drives the lifecycle of a controlled pillager, whose state, owner, job and hunger bookkeeping
 * live in the PILLAGER_DATA attachment; having no attachment means HOSTILE. tick is the per-tick
 * server driver: a pacified pillager becomes BOUND when leashed, claims a nearby job block, or
 * turns hostile when its timer runs out; a bound one falls back to PACIFIED when unleashed; a
 * working one has its job block checked and its hunger advanced. GUARD has no branch in tick, so a
 * guard changes only through the public methods. Methods that change the state call PCNetwork.sync
 * afterwards.
 */
package com.selrelio.pillagercontrol.entity;

import com.selrelio.pillagercontrol.PCConfig;
import com.selrelio.pillagercontrol.block.MessRegistry;
import com.selrelio.pillagercontrol.entity.ai.FarmerWorkGoal;
import com.selrelio.pillagercontrol.network.PCNetwork;
import com.selrelio.pillagercontrol.registry.PCAttachments;
import com.selrelio.pillagercontrol.registry.PCTags;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public final class PillagerStateMachine {

    /**
     * Horizontal half-width of the claim box; with 3 the box spans 7 by 4 by 7 blocks (y from -1
     * to +2), which is 196 positions.
     */
    private static final int CLAIM_RADIUS = 3;
    /**
     * A claim scan runs only when (gameTime + entity id) is divisible by 20, so each pillager
     * scans once a second and different ids fall on different ticks.
     */
    private static final int CLAIM_INTERVAL = 20;
    /**
     * Same staggering as CLAIM_INTERVAL, used for the job-block check every 200 ticks.
     */
    private static final int JOB_CHECK_INTERVAL = 200;
    // Marks a working merchant that is allowed to keep its crossbow.
    private static final String VENDOR_ARMED_TAG = "villagershop_vendor_armed";
    // Marks a vendor that is busy; while present, hunger alone does not trigger a revolt.
    public static final String VENDOR_BUSY_TAG = "villagershop_vendor_busy";

    private PillagerStateMachine() {}

    /**
     * An absent attachment reads as HOSTILE; revertToHostile relies on this by removing the data
     * instead of writing a state.
     */
    public static PCState getState(Pillager pillager) {
        if (!pillager.hasData(PCAttachments.PILLAGER_DATA)) return PCState.HOSTILE;
        return pillager.getData(PCAttachments.PILLAGER_DATA).state;
    }

    public static boolean isControlled(Pillager pillager) {
        return getState(pillager) != PCState.HOSTILE;
    }

    @Nullable
    public static Player getOwner(Pillager pillager) {
        // Null when there is no data, no recorded owner, or no player with that UUID in this
        // level.
        if (!pillager.hasData(PCAttachments.PILLAGER_DATA)) return null;
        UUID owner = pillager.getData(PCAttachments.PILLAGER_DATA).owner;
        return owner == null ? null : pillager.level().getPlayerByUUID(owner);
    }

    public static void pacify(Pillager pillager, int ticks) {
        PCState current = getState(pillager);
        // Only a hostile or already pacified pillager is affected, so bound, working or guard
        // pillagers are never pushed back to PACIFIED.
        if (current != PCState.HOSTILE && current != PCState.PACIFIED) return;

        // For a hostile pillager the attachment is absent, so getData is what creates it here.
        PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);
        data.state = PCState.PACIFIED;
        data.timerTicks = ticks;
        data.unfedTicks = 0;
        // Pacifying again resets the hunger counters and the pending revolt roll.
        data.revoltRollTicks = -1;
        data.hungrySinceGameTime = -1L;

        neutralize(pillager);
        // The held item, usually the crossbow, is cleared without dropping; revertToHostile hands
        // a crossbow back later.
        if (!pillager.getMainHandItem().isEmpty()) {
            pillager.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        }
        // Keeps the pillager from despawning while it is under control.
        pillager.setPersistenceRequired();
        PCNetwork.sync(pillager);

        if (pillager.level() instanceof ServerLevel level) {
            spawnParticles(level, pillager, ParticleTypes.HAPPY_VILLAGER, 12);
        }
    }

    public static void setState(Pillager pillager, PCState state, int timerTicks) {
        // No check of the current state is made and jobType and jobPos are left as they are.
        // Setting HOSTILE here keeps the attachment with state HOSTILE, and the next tick removes
        // it.
        PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);
        data.state = state;
        data.timerTicks = timerTicks;
        if (state == PCState.WORKING) {
            // A forced job starts with a clean hunger counter, like a freshly claimed one.
            data.unfedTicks = 0;
            // lastFedDay of -1 makes the first tickHunger call count the current day as fed.
            data.lastFedDay = -1L;
            data.revoltRollTicks = -1;
            data.hungrySinceGameTime = -1L;
        }
        if (state != PCState.HOSTILE) {
            neutralize(pillager);
            pillager.setPersistenceRequired();
        }
        PCNetwork.sync(pillager);
    }

    public static void makeGuard(Pillager pillager, Player owner) {
        PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);
        data.state = PCState.GUARD;
        // A guard's job fields are cleared and its owner recorded; getOwner reads this UUID.
        data.owner = owner.getUUID();
        data.jobType = PCJobType.NONE;
        data.jobPos = null;
        data.timerTicks = 0;
        neutralize(pillager);
        pillager.setPersistenceRequired();

        // Iron armor with full drop chance.
        pillager.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        pillager.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
        pillager.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.IRON_LEGGINGS));
        pillager.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS));
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST,
                EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            pillager.setDropChance(slot, 1.0F);
        }
        // A crossbow already in hand is kept; anything else is replaced and not dropped.
        if (!pillager.getMainHandItem().is(Items.CROSSBOW)) {
            pillager.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
        }
        pillager.setDropChance(EquipmentSlot.MAINHAND, 1.0F);

        PCNetwork.sync(pillager);

        if (pillager.level() instanceof ServerLevel level) {
            spawnParticles(level, pillager, ParticleTypes.HEART, 8);
        }
    }

    /**
     * A working merchant that carries the armed-vendor tag; unlike other working pillagers it
     * keeps its crossbow.
     */
    public static boolean isArmedMerchant(Pillager pillager) {
        if (!pillager.hasData(PCAttachments.PILLAGER_DATA)) return false;
        PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);
        return data.state == PCState.WORKING
                && data.jobType == PCJobType.MERCHANT
                && pillager.getTags().contains(VENDOR_ARMED_TAG);
    }

    public static void setMissingTool(Pillager pillager, boolean missing) {
        if (!pillager.hasData(PCAttachments.PILLAGER_DATA)) return;
        PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);
        // Syncs only when the flag actually changes, so repeated calls with the same value send
        // nothing.
        if (data.missingTool != missing) {
            data.missingTool = missing;
            PCNetwork.sync(pillager);
        }
    }

    /** Lifecycle end: strip PC data, the leash, and any carried items, return the crossbow. */
    public static void revertToHostile(Pillager pillager) {
        // Removing the attachment is what makes getState report HOSTILE from now on.
        pillager.removeData(PCAttachments.PILLAGER_DATA);
        if (pillager.isLeashed()) {
            pillager.dropLeash(true, true);
        }
        dropCarriedItems(pillager);
        // dropCarriedItems leaves a crossbow in the main hand, so one is only given when it is
        // absent.
        if (!pillager.getMainHandItem().is(Items.CROSSBOW)) {
            pillager.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
        }
        // Restore the default equipment drop chance.
        pillager.setDropChance(EquipmentSlot.MAINHAND, 0.085F);
        PCNetwork.sync(pillager);

        if (pillager.level() instanceof ServerLevel level) {
            spawnParticles(level, pillager, ParticleTypes.ANGRY_VILLAGER, 10);
        }
    }

    public static void tick(Pillager pillager, ServerLevel level) {
        if (!pillager.hasData(PCAttachments.PILLAGER_DATA)) return;
        PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);

        switch (data.state) {
            case HOSTILE -> pillager.removeData(PCAttachments.PILLAGER_DATA); // defensive cleanup
            case PACIFIED -> {
                neutralize(pillager);
                // The leash check comes before claiming, so a leashed pillager becomes BOUND
                // instead of taking a job; BOUND has no countdown, hence the timer of 0.
                if (pillager.isLeashed()) {
                    data.state = PCState.BOUND;
                    data.timerTicks = 0;
                    PCNetwork.sync(pillager);
                    return;
                }
                if (tryClaimJob(pillager, level, data)) return;

                // Example: from 240 the counter shows a burst at 160, 80 and 0, and at 0 the
                // pillager turns hostile in the same tick.
                data.timerTicks--;
                if (data.timerTicks % 80 == 0) {
                    spawnParticles(level, pillager, ParticleTypes.HAPPY_VILLAGER, 2);
                }
                if (data.timerTicks <= 0) {
                    revertToHostile(pillager);
                }
            }
            case BOUND -> {
                neutralize(pillager);
                if (!pillager.isLeashed()) {
                    data.state = PCState.PACIFIED;
                    // Unleashing starts a fresh grace period from the config rather than resuming
                    // the old timer.
                    data.timerTicks = PCConfig.PACIFIED_GRACE_TICKS.get();
                    PCNetwork.sync(pillager);
                }
            }
            case WORKING -> {
                if (isArmedMerchant(pillager)) {
                    ItemStack main = pillager.getMainHandItem();
                    // Re-arm unless the main hand holds a crossbow or raw meat.
                    if (!main.is(Items.CROSSBOW) && !main.is(PCTags.RAW_MEAT)) {
                        pillager.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
                        pillager.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
                    }
                } else {
                    // Other working pillagers stay peaceful: drop any target.
                    if (pillager.getTarget() != null) {
                        pillager.setTarget(null);
                    }
                    // An unarmed merchant must not hold a crossbow.
                    if (data.jobType == PCJobType.MERCHANT
                            && pillager.getMainHandItem().is(Items.CROSSBOW)) {
                        pillager.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                    }
                }
                // Either call can end the WORKING state: validateJob through loseJob, tickHunger
                // through revertToHostile.
                validateJob(pillager, level, data);
                tickHunger(pillager, level, data);
            }
        }
    }

    private static boolean tryClaimJob(Pillager pillager, ServerLevel level, PillagerData data) {
        if ((level.getGameTime() + pillager.getId()) % CLAIM_INTERVAL != 0) return false;

        BlockPos base = pillager.blockPosition();
        // The first unclaimed job block in iteration order wins. betweenClosed reuses one mutable
        // position, which is why it is copied with immutable() before being stored.
        for (BlockPos pos : BlockPos.betweenClosed(
                base.offset(-CLAIM_RADIUS, -1, -CLAIM_RADIUS),
                base.offset(CLAIM_RADIUS, 2, CLAIM_RADIUS))) {
            PCJobType job = PCJobType.byBlock(level.getBlockState(pos));
            if (job == PCJobType.NONE) continue;
            if (isClaimed(level, pos, pillager)) continue;

            data.state = PCState.WORKING;
            data.jobType = job;
            data.jobPos = pos.immutable();
            data.timerTicks = 0;
            data.unfedTicks = 0;
            // Fresh job: the hunger bookkeeping starts over.
            data.lastFedDay = -1L;
            data.revoltRollTicks = -1;
            data.hungrySinceGameTime = -1L;
            if (job == PCJobType.MERCHANT) {
                // Merchants are tagged with the position of their station.
                pillager.addTag("villagershop_vendor_" + pos.asLong());
            }
            PCNetwork.sync(pillager);
            spawnParticles(level, pillager, ParticleTypes.HAPPY_VILLAGER, 10);
            return true;
        }
        return false;
    }

    /**
     * True when another pillager with data, whose box overlaps 64 blocks around pos, stores pos as
     * its jobPos. The caller is excluded, so its own job never counts as taken; only loaded
     * pillagers are seen.
     */
    public static boolean isClaimed(ServerLevel level, BlockPos pos, Pillager self) {
        AABB area = new AABB(pos).inflate(64);
        return level.getEntitiesOfClass(Pillager.class, area).stream().anyMatch(other ->
                other != self
                        && other.hasData(PCAttachments.PILLAGER_DATA)
                        && pos.equals(other.getData(PCAttachments.PILLAGER_DATA).jobPos));
    }

    private static void validateJob(Pillager pillager, ServerLevel level, PillagerData data) {
        // Jobs without a position have nothing to validate.
        if (data.jobPos == null) return;
        if ((level.getGameTime() + pillager.getId()) % JOB_CHECK_INTERVAL != 0) return;
        if (!level.isLoaded(data.jobPos)) return; // unloaded != destroyed
        // A job block that no longer matches its job type costs the pillager its job.
        if (!data.jobType.matchesBlock(level.getBlockState(data.jobPos))) {
            loseJob(pillager);
        }
    }

    /** Returns to PACIFIED with a fresh grace period; farmer buffers are dumped as items. */
    public static void loseJob(Pillager pillager) {
        if (!pillager.hasData(PCAttachments.PILLAGER_DATA)) return;
        PillagerData data = pillager.getData(PCAttachments.PILLAGER_DATA);
        // Only working pillagers can lose a job; other states return unchanged.
        if (data.state != PCState.WORKING) return;

        data.jobType = PCJobType.NONE;
        data.jobPos = null;
        data.state = PCState.PACIFIED;
        data.timerTicks = PCConfig.PACIFIED_GRACE_TICKS.get();
        data.missingTool = false;
        dropCarriedItems(pillager);
        pillager.setAggressive(false);
        PCNetwork.sync(pillager);

        if (pillager.level() instanceof ServerLevel level) {
            spawnParticles(level, pillager, ParticleTypes.ANGRY_VILLAGER, 4);
        }
    }

    private static void dropCarriedItems(Pillager pillager) {
        // Vendor claim tags die with the job (the snapshot avoids touching the live tag set
        // while iterating it).
        for (String tag : List.copyOf(pillager.getTags())) {
            // The prefix also matches VENDOR_ARMED_TAG and VENDOR_BUSY_TAG, so both are cleared
            // along with the position tag.
            if (tag.startsWith("villagershop_vendor_")) pillager.removeTag(tag);
        }

        // A stick simply vanishes and a crossbow stays; any other main-hand item is dropped.
        ItemStack mainHand = pillager.getMainHandItem();
        if (mainHand.is(Items.STICK)) {
            pillager.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        } else if (!mainHand.isEmpty() && !mainHand.is(Items.CROSSBOW)) {
            // copyAndClear empties the held stack and spawns a copy of it as a dropped item at the
            // pillager.
            pillager.spawnAtLocation(mainHand.copyAndClear());
            pillager.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        }

        ItemStack offHand = pillager.getOffhandItem();
        if (!offHand.isEmpty()) {
            pillager.spawnAtLocation(offHand.copyAndClear());
            pillager.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        }

        // Farmer goals keep their own item buffers, which are dumped here so they are not lost
        // with the job.
        for (WrappedGoal wrapped : pillager.goalSelector.getAvailableGoals()) {
            if (wrapped.getGoal() instanceof FarmerWorkGoal farmer) {
                farmer.dropBuffer();
            }
        }
    }

    /**
     * Daily feeding. On the first day the pillager counts as fed; on a later unfed day a hunger
     * clock starts and a random revolt threshold is rolled. Every 100 unfed ticks the pillager
     * reverts to hostile if a hostile pillager is near its mess, or, unless busy, once the hungry
     * time multiplied by the number of hungry workers there reaches the threshold.
     */
    private static void tickHunger(Pillager pillager, ServerLevel level, PillagerData data) {
        // Day index from day time; for example day time 50000 gives day 2.
        long currentDay = level.getDayTime() / 24000L;
        // First call after a claim or a forced WORKING state: today counts as fed and nothing else
        // happens.
        if (data.lastFedDay < 0) {
            data.lastFedDay = currentDay;
            return;
        }
        if (currentDay == data.lastFedDay) {
            // Fed today: the hunger clock is reset.
            data.unfedTicks = 0;
            data.revoltRollTicks = -1;
            data.hungrySinceGameTime = -1L;
            return;
        }
        long now = level.getGameTime();
        if (data.hungrySinceGameTime < 0L) {
            // New day, empty belly: start the hunger clock and roll the revolt threshold.
            data.hungrySinceGameTime = now;
            // Threshold is 100 plus a random value from 0 up to the revolt window minus one.
            // nextInt needs a positive window.
            data.revoltRollTicks = 100
                    + pillager.getRandom().nextInt(PCConfig.REVOLT_WINDOW_TICKS.get());
            // unfedTicks above 0 marks this pillager as hungry to others at the same mess;
            // starting at 1, the first check at 352 comes 99 calls later, when it reaches 100.
            data.unfedTicks = 1;
            PCNetwork.sync(pillager);
            return;
        }
        if (data.unfedTicks % 100 == 0) {
            // Without a mess in range the pillager is counted alone.
            int sharers = 1;
            boolean hostileSharer = false;
            int feedRadius = PCConfig.MESS_RADIUS.get();
            BlockPos feed = MessRegistry.findNearest(level, pillager.blockPosition(), feedRadius);
            if (feed != null) {
                AABB area = new AABB(feed).inflate(feedRadius);
                // The query includes this pillager, which as a hungry worker counts itself.
                // Example: three hungry workers, 600 hungry ticks and a threshold of 1500 give
                // 1800, so it revolts.
                sharers = 0;
                for (Pillager other : level.getEntitiesOfClass(Pillager.class, area)) {
                    PCState otherState = getState(other);
                    // Any pillager without data reads as HOSTILE, so an uncontrolled pillager near
                    // the mess is enough.
                    if (otherState == PCState.HOSTILE) {
                        hostileSharer = true;
                        continue;
                    }
                    if (otherState != PCState.WORKING) continue;
                    if (other.getData(PCAttachments.PILLAGER_DATA).unfedTicks > 0) {
                        sharers++; // another hungry worker at the same mess
                    }
                }
                // Keeps the factor at least 1, for example when this pillager stands outside the
                // mess box.
                sharers = Math.max(1, sharers);
            }
            boolean busy = pillager.getTags().contains(VENDOR_BUSY_TAG);
            // Hungry time is clamped at zero.
            long hungryTicks = Math.max(0L, now - data.hungrySinceGameTime);
            // A hostile pillager at the mess triggers the revolt even when the vendor is busy.
            if (hostileSharer || (!busy && hungryTicks * sharers >= data.revoltRollTicks)) {
                revertToHostile(pillager);
                return;
            }
        }
        // Counts every hungry call; the multiple-of-100 check above depends on this step of one.
        data.unfedTicks++;
    }

    /** Clears the target and the aggressive flag. */
    private static void neutralize(Pillager pillager) {
        // Each change is made only when needed, so calling this every tick does not set values
        // that are already cleared.
        if (pillager.getTarget() != null) {
            pillager.setTarget(null);
        }
        if (pillager.isAggressive()) {
            pillager.setAggressive(false);
        }
    }

    private static void spawnParticles(ServerLevel level, Pillager pillager,
                                       SimpleParticleType particle, int count) {
        // Particles spawn 0.2 blocks above the top of the bounding box, spread 0.4 on each axis
        // with speed 0.02.
        level.sendParticles(particle, pillager.getX(), pillager.getY() + pillager.getBbHeight() + 0.2,
                pillager.getZ(), count, 0.4, 0.4, 0.4, 0.02);
    }
}
