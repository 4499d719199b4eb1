/*
 * Runs a fishing job tied to the barrel at jobPos(). findTask checks that the barrel is there and
 * that a rod is in the offhand, fetching one if needed. It then picks the closest open water cell
 * that has a shore spot, storing that spot in taskPos and the cast point in waterPos. tick walks
 * to the spot, swaps a stick into the main hand, keeps one bobber alive and counts fishTicks down;
 * at zero, catchSomething wears the rod and puts a fishing loot roll into the barrel. stop clears
 * the pose, stick, bobber and water target that tick set up.
 */
package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PillagerBobber;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;
import com.selrelio.pillagercontrol.registry.PCEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Fisher: finds open water near a barrel, stands on the shore,
 * throws a bobber for 5-20 seconds, rolls a fishing loot table, and puts
 * the catch into the barrel. Needs a fishing rod, taken from the barrel or
 * the nearest chest.
 */
public class FisherWorkGoal extends AbstractWorkGoal {

    /**
     * Horizontal half-width of the water scan; the vertical range is fixed at 3 below to 1 above
     * the barrel, so the scan covers 21 x 5 x 21 = 2205 positions.
     */
    private static final int WORK_RADIUS = 10;
    private @Nullable BlockPos waterPos; // water block the bobber sits on
    private @Nullable PillagerBobber bobber;
    /**
     * A negative value means no wait is running; tick rolls a new wait when it sees one, and
     * findTask resets it to -1 for each new task.
     */
    private int fishTicks = -1;

    public FisherWorkGoal(Pillager pillager) {
        super(pillager, PCJobType.FISHER);
    }

    @Override
    public void stop() {
        // Undoes the pose tick sets; the stick is removed only if it is still in hand, and
        // whatever tick dropped to make room for it is not given back.
        pillager.setAggressive(false);
        if (pillager.getMainHandItem().is(Items.STICK)) {
            pillager.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        }
        // Without this the spawned bobber would stay in the world after the goal ends.
        if (this.bobber != null) {
            this.bobber.discard();
            this.bobber = null;
        }
        this.waterPos = null;
        super.stop();
    }

    /**
     * Returns true at once if the offhand already holds a rod; otherwise it moves one rod from the
     * container chosen by rodContainer into the offhand, with drop chance 1.0 so it drops on
     * death.
     */
    private boolean hasOrFetchRod(ServerLevel level) {
        if (pillager.getOffhandItem().is(Items.FISHING_ROD)) return true;
        Container src = rodContainer(level);
        if (src == null) return false;
        ItemStack rod = WorkUtil.extractOne(src, s -> s.is(Items.FISHING_ROD));
        if (rod.isEmpty()) return false;
        pillager.setItemSlot(EquipmentSlot.OFFHAND, rod);
        pillager.setDropChance(EquipmentSlot.OFFHAND, 1.0f);
        return true;
    }

    /**
     * The barrel is used only if it holds a rod; otherwise the chest nearest the barrel is used,
     * and only if it holds one; null means no rod is reachable.
     */
    private @Nullable Container rodContainer(ServerLevel level) {
        if (level.getBlockEntity(jobPos()) instanceof BarrelBlockEntity barrel
                && WorkUtil.contains(barrel, s -> s.is(Items.FISHING_ROD))) {
            return barrel;
        }
        var nearest = WorkUtil.findNearestChestPos(level, jobPos());
        Container shared = WorkUtil.chestAt(level, nearest);
        return shared != null
                && WorkUtil.contains(shared, s -> s.is(Items.FISHING_ROD))
                ? shared : null;
    }

    @Override
    protected boolean findTask() {
        ServerLevel level = serverLevel();
        BlockPos barrelPos = jobPos();
        // Checks run in order: no barrel means a 200-tick cooldown; no rod sets the missing-tool
        // flag and also waits 200 ticks; having a rod clears that flag.
        if (!(level.getBlockEntity(barrelPos) instanceof BarrelBlockEntity)) {
            setCooldown(200);
            return false;
        }
        if (!hasOrFetchRod(level)) {
            PillagerStateMachine.setMissingTool(pillager, true);
            setCooldown(200);
            return false;
        }
        PillagerStateMachine.setMissingTool(pillager, false);

        // Keeps the water cell nearest the barrel by squared distance; for example, a cell 3 east
        // and 4 south scores 25, and a later cell that also scores 25 does not replace it, because
        // the check uses >=.
        BlockPos best = null;
        BlockPos bestStand = null;
        Direction bestFace = null;
        double bestScore = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(
                barrelPos.offset(-WORK_RADIUS, -3, -WORK_RADIUS),
                barrelPos.offset(WORK_RADIUS, 1, WORK_RADIUS))) {
            if (!level.getFluidState(pos).is(FluidTags.WATER)) continue;
            // Needs open air above the water surface to cast the line into.
            if (!level.getBlockState(pos.above()).isAir()) continue;
            double score = pos.distSqr(barrelPos);
            // Skips the shore search for cells that cannot beat the current best.
            if (score >= bestScore) continue;
            for (Direction face : Direction.Plane.HORIZONTAL) {
                BlockPos stand = findShoreStand(level, pos, face);
                if (stand != null) {
                    best = pos.immutable();
                    bestStand = stand;
                    bestFace = face;
                    bestScore = score;
                    // The first horizontal face with a valid stand wins; other faces of the same
                    // cell are not tried.
                    break;
                }
            }
        }
        // No usable water in range: wait 200 ticks before scanning again.
        if (best == null) {
            setCooldown(200);
            return false;
        }
        // Push the cast up to 2 blocks further out over open water; the
        // standing spot stays where it was found.
        // bestFace goes from water toward the stand; the cast goes the other way.
        this.waterPos = extendIntoWater(level, best, bestFace.getOpposite());
        // tick walks to this stand; fishTicks is reset so a fresh wait is rolled on arrival.
        this.taskPos = bestStand;
        this.fishTicks = -1;
        return true;
    }

    /** A standing spot one block from a water block, on either the water's
     *  level or one block up (steps), with headroom on solid ground. */
    private @Nullable BlockPos findShoreStand(ServerLevel level, BlockPos water, Direction face) {
        // Tries the level spot (up = 0) before the step up (up = 1); a spot needs air for body and
        // head and a solid-render block underneath.
        for (int up = 0; up <= 1; up++) {
            BlockPos stand = water.relative(face).above(up);
            if (level.getBlockState(stand).isAir()
                    && level.getBlockState(stand.above()).isAir()
                    && level.getBlockState(stand.below()).isSolidRender(level, stand.below())) {
                return stand.immutable();
            }
        }
        return null;
    }

    /** Push the cast point up to 2 blocks further out over open surface
     *  water in the given direction, or keep the anchor if neither fits. */
    private static BlockPos extendIntoWater(ServerLevel level, BlockPos anchor, Direction dir) {
        BlockPos pos = anchor;
        // Tries distance 2 before 1, so the farthest fit wins; for an anchor at z = 0 heading
        // north, z = -2 is taken if it is water with air above, even when z = -1 is not water.
        for (int i = 2; i >= 1; i--) {
            BlockPos next = anchor.relative(dir, i);
            if (level.getFluidState(next).is(FluidTags.WATER)
                    && level.getBlockState(next.above()).isAir()) {
                pos = next.immutable();
                break;
            }
        }
        return pos;
    }

    @Override
    public void tick() {
        BlockPos stand = taskPos;
        // Nothing to do until findTask has set both a stand and a water target.
        if (stand == null || waterPos == null) return;
        ServerLevel level = serverLevel();
        // Face the water the whole time, even while walking over.
        pillager.getLookControl().setLookAt(
                waterPos.getX() + 0.5, waterPos.getY() + 0.5, waterPos.getZ() + 0.5);

        double dist = pillager.distanceToSqr(stand.getX() + 0.5, stand.getY() + 0.5, stand.getZ() + 0.5);
        // REACH_SQ comes from the parent goal; a new path is requested only once the current one
        // is done, so a walk in progress is not restarted each tick.
        if (dist > REACH_SQ) {
            if (pillager.getNavigation().isDone()) {
                pillager.getNavigation().moveTo(stand.getX() + 0.5, stand.getY(), stand.getZ() + 0.5, 1.0);
            }
            return;
        }
        pillager.getNavigation().stop();
        // Any other main-hand item is dropped into the world; the stick gets drop chance 0 so it
        // never drops on death.
        if (!pillager.getMainHandItem().is(Items.STICK)) {
            pillager.spawnAtLocation(pillager.getMainHandItem().copyAndClear());
            pillager.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STICK));
            pillager.setDropChance(EquipmentSlot.MAINHAND, 0.0f);
        }
        if (!pillager.isAggressive()) pillager.setAggressive(true);

        // The wait is 100 + [0, 300), so 100 to 399 ticks; a bobber is spawned only if none is
        // alive, set at y + 1.0, the top face of the water block.
        if (fishTicks < 0) {
            fishTicks = 100 + pillager.getRandom().nextInt(300); // 5-20s wait
            if (this.bobber == null || !this.bobber.isAlive()) {
                this.bobber = new PillagerBobber(PCEntities.BOBBER.get(), level);
                this.bobber.setOwner(pillager);
                // Sit it on top of the water block.
                this.bobber.moveTo(waterPos.getX() + 0.5,
                        waterPos.getY() + 1.0, waterPos.getZ() + 0.5, 0, 0);
                level.addFreshEntity(this.bobber);
            }
        }
        // Checked before the decrement: a wait of 100 gives particle bursts at 100, 80, 60, 40 and
        // 20, which is five bursts.
        if (fishTicks % 20 == 0) {
            level.sendParticles(ParticleTypes.FISHING,
                    waterPos.getX() + 0.5, waterPos.getY() + 1.0, waterPos.getZ() + 0.5,
                    2, 0.2, 0.0, 0.2, 0.01);
        }
        fishTicks--;
        // Clearing taskPos makes later ticks return early until the 40-tick cooldown passes and
        // findTask picks a new spot.
        if (fishTicks == 0) {
            catchSomething(level, waterPos);
            taskPos = null;
            setCooldown(40);
        }
    }

    @Override
    protected void performTask() {
        // Driven manually in tick().
    }

    private void catchSomething(ServerLevel level, BlockPos water) {
        // Nothing is caught if the barrel is gone or the offhand no longer holds a rod.
        if (!(level.getBlockEntity(jobPos()) instanceof BarrelBlockEntity barrel)) return;
        ItemStack rod = pillager.getOffhandItem();
        if (!rod.is(Items.FISHING_ROD)) return;
        // Each catch adds one damage; for example, a rod with max damage 64 at 63 goes to 64 and
        // is cleared with a break sound, but this catch still counts.
        rod.setDamageValue(rod.getDamageValue() + 1);
        if (rod.getDamageValue() >= rod.getMaxDamage()) {
            pillager.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
            level.playSound(null, pillager.blockPosition(), SoundEvents.ITEM_BREAK,
                    SoundSource.NEUTRAL, 0.8f, 1.0f);
        }

        var table = level.getServer().reloadableRegistries()
                .getLootTable(BuiltInLootTables.FISHING);
        // Rolls the built-in fishing table from the water block's center, with a new rod stack as
        // the tool; each resulting stack goes into the barrel, or is dropped at jobPos if it does
        // not fit.
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(water))
                .withParameter(LootContextParams.TOOL, new ItemStack(Items.FISHING_ROD))
                .create(LootContextParamSets.FISHING);
        for (ItemStack catchItem : table.getRandomItems(params)) {
            WorkUtil.insertOrDrop(level, barrel, catchItem, jobPos());
        }
        level.playSound(null, water, SoundEvents.FISHING_BOBBER_SPLASH,
                SoundSource.NEUTRAL, 0.6f, 1.0f);
        swing();
    }
}
