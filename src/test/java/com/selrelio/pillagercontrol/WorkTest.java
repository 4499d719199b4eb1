/*
 * Each test lays out a job block (composter, decorated pot, barrel or villagershop counter) and a
 * chest at ground level, and gets a worker for that block from HostTest's worker helper. It then
 * ticks the level and checks chests, block states, held items, sounds and the worker's attached
 * data. The chest helper fills through WorkUtil.insert, and count sums an item over every slot.
 * hungryWorkers builds the shared revolt setup: an empty Mess, workers at composters, the clock
 * moved to day 1 and a fixed revolt roll.
 */
package com.selrelio.pillagercontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrelio.pillagercontrol.block.MessBlockEntity;
import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerBobber;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;
import com.selrelio.pillagercontrol.entity.ai.WorkUtil;
import com.selrelio.pillagercontrol.network.PCClientCache;
import com.selrelio.pillagercontrol.registry.PCTags;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.Test;

/** The four jobs, feeding at the Mess and the hunger revolt. */
class WorkTest extends HostTest {

    /**
     * Fills through WorkUtil.insert rather than setItem, and returns the container that
     * WorkUtil.chestAt resolves at the placed chest.
     */
    private Container chest(int x, int z, ItemStack... stacks) {
        set(x, 0, z, Blocks.CHEST);
        Container chest = WorkUtil.chestAt(level, new BlockPos(x, 0, z));
        for (ItemStack stack : stacks) WorkUtil.insert(chest, stack);
        return chest;
    }

    /**
     * Adds up the item across all slots, so split stacks count in full; gives 0 when the item is
     * absent.
     */
    private static int count(Container container, Item item) {
        int count = 0;
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (container.getItem(i).is(item)) count += container.getItem(i).getCount();
        }
        return count;
    }

    @Test
    void aFarmerHarvestsRipeCropsIntoTheChestAndReplants() {
        set(4, -1, 2, Blocks.FARMLAND);
        // Age 7 is wheat's top age, so the crop is ripe from the start.
        level.setBlock(new BlockPos(4, 0, 2), ((CropBlock) Blocks.WHEAT).getStateForAge(7), 3);
        Container chest = chest(1, 3);
        Pillager farmer = worker(set(3, 0, 0, Blocks.COMPOSTER));
        assertEquals(PCJobType.FARMER, data(farmer).jobType);
        tick(300);
        // Ripe wheat drops one wheat item, so a count of 1 means one harvest was stored.
        assertEquals(1, count(chest, Items.WHEAT));
        assertTrue(level.getBlockState(new BlockPos(4, 0, 2)).is(Blocks.WHEAT), "replanted with a seed from the chest");
    }

    @Test
    void aFarmerWithNothingToPlantShowsMissingTool() {
        set(4, -1, 2, Blocks.FARMLAND);
        // Only a stick: there is no seed for the empty farmland, so the farmer has nothing to
        // plant.
        chest(1, 3, new ItemStack(Items.STICK));
        Pillager farmer = worker(set(3, 0, 0, Blocks.COMPOSTER));
        tick(5);
        assertTrue(data(farmer).missingTool);
        // PCClientCache reports the same flag, looked up by entity id.
        assertTrue(PCClientCache.isMissingTool(farmer.getId()));
    }

    @Test
    void aBeekeeperFillsABottleFromAFullHive() {
        BlockPos hive = new BlockPos(5, 0, 2);
        // Honey level 5 is a full hive in vanilla.
        level.setBlock(hive, Blocks.BEEHIVE.defaultBlockState().setValue(BeehiveBlock.HONEY_LEVEL, 5), 3);
        // There are two bottles, but only one fill is expected: a full hive yields one bottle and
        // drops to level 0.
        Container chest = chest(1, 2, new ItemStack(Items.GLASS_BOTTLE, 2));
        worker(set(3, 0, 0, Blocks.DECORATED_POT));
        tick(100);
        assertEquals(1, count(chest, Items.HONEY_BOTTLE));
        assertEquals(0, level.getBlockState(hive).getValue(BeehiveBlock.HONEY_LEVEL));
        assertTrue(level.sounds.contains(SoundEvents.BOTTLE_FILL));
    }

    @Test
    void withoutBottlesABeekeeperShearsHoneycombAndTheShearsWear() {
        BlockPos hive = new BlockPos(5, 0, 2);
        level.setBlock(hive, Blocks.BEEHIVE.defaultBlockState().setValue(BeehiveBlock.HONEY_LEVEL, 5), 3);
        // Shears and no bottles: 3 is the number of honeycomb vanilla drops when a full hive is
        // sheared.
        Container chest = chest(1, 2, new ItemStack(Items.SHEARS));
        Pillager beekeeper = worker(set(3, 0, 0, Blocks.DECORATED_POT));
        tick(100);
        assertEquals(3, count(chest, Items.HONEYCOMB));
        // The shears end up in the beekeeper's offhand with 1 point of damage from the single use.
        assertEquals(1, beekeeper.getOffhandItem().getDamageValue());
        assertEquals(0, level.getBlockState(hive).getValue(BeehiveBlock.HONEY_LEVEL));
    }

    @Test
    void aFisherCastsFromTheShoreAndPutsTheCatchInItsBarrel() {
        // Water one block below ground over x 7..10 and z -2..2, east of the barrel, gives the
        // fisher a shore to cast from.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(7, -1, -2), new BlockPos(10, -1, 2))) {
            level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
        }
        BlockPos barrelPos = set(3, 0, 0, Blocks.BARREL);
        Container barrel = (Container) level.getBlockEntity(barrelPos);
        // The rod starts in the barrel, so the fisher must take it out before it can work.
        barrel.setItem(0, new ItemStack(Items.FISHING_ROD));
        Pillager fisher = worker(barrelPos);
        fisher.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
        List<Item> fish = List.of(Items.COD, Items.SALMON, Items.TROPICAL_FISH, Items.PUFFERFISH);
        boolean bobberSeen = false;
        // Ticks one at a time until any fish is in the barrel or 600 ticks pass, noting whether a
        // bobber was ever within 8 blocks.
        for (int i = 0; i < 600 && fish.stream().allMatch(f -> count(barrel, f) == 0); i++) {
            tick(1);
            bobberSeen |= !level.getEntitiesOfClass(PillagerBobber.class, fisher.getBoundingBox().inflate(8)).isEmpty();
        }
        assertTrue(bobberSeen);
        // Exactly one fish across the four kinds, since the loop stops after the first catch.
        assertEquals(1, fish.stream().mapToInt(f -> count(barrel, f)).sum());
        assertTrue(fisher.getOffhandItem().is(Items.FISHING_ROD));
        // One point of rod damage, from that single catch.
        assertEquals(1, fisher.getOffhandItem().getDamageValue());
        // The crossbow put in the main hand is expected to be lying nearby as an item entity.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, fisher.getBoundingBox().inflate(8)).get(0).getItem().is(Items.CROSSBOW), "the held crossbow is dropped, not lost");
        // Two ticks later, no bobber is left near the fisher.
        tick(2);
        assertTrue(level.getEntitiesOfClass(PillagerBobber.class, fisher.getBoundingBox().inflate(8)).isEmpty());
    }

    @Test
    void aMerchantClaimsTheShopCounterAndOnlyAnArmedOneKeepsItsCrossbowAndFightsBack() {
        // The counter comes from the villagershop registry by key, and a worker at it becomes a
        // merchant.
        BlockPos counter = set(3, 0, 0, BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("villagershop", "shop_counter")));
        Pillager merchant = worker(counter);
        assertEquals(PCJobType.MERCHANT, data(merchant).jobType);
        // The vendor tag carries the counter's packed position from asLong, tying this merchant to
        // that counter.
        assertTrue(merchant.getTags().contains("villagershop_vendor_" + counter.asLong()));
        merchant.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
        // One tick after the crossbow is handed over, an unarmed merchant has already lost it.
        tick(1);
        assertTrue(merchant.getMainHandItem().isEmpty(), "an unarmed merchant holds no crossbow");

        // With the armed tag, the crossbow stays in hand.
        merchant.addTag("villagershop_vendor_armed");
        tick(1);
        assertTrue(merchant.getMainHandItem().is(Items.CROSSBOW));
        Pillager raider = pillager(-3.5, 0.5);
        // Damage from the player leaves the target empty; damage from the nearby raider then makes
        // the raider the target.
        merchant.hurt(new DamageSource(player), 1F);
        tick(1);
        assertEquals(null, merchant.getTarget(), "never fights back against a player");
        merchant.hurt(new DamageSource(raider), 1F);
        tick(1);
        assertEquals(raider, merchant.getTarget());
    }

    @Test
    void aHungryWorkerEatsOneRawMeatAtTheNearestStockedMessAndIsFed() {
        BlockPos messPos = new BlockPos(-8, 0, -8);
        MessBlockEntity mess = mess(messPos);
        // Three beef in slot 0; two are eaten, one by each worker, leaving 1.
        mess.setItem(0, new ItemStack(Items.BEEF, 3));
        Pillager merchant = worker(set(6, 0, 6, BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("villagershop", "shop_counter"))));
        // Armed, so the merchant would keep its crossbow; the meal must replace it in hand while
        // eating.
        merchant.addTag("villagershop_vendor_armed");
        Pillager farmer = worker(set(6, 0, -6, Blocks.COMPOSTER));
        // The farmer holds seeds, which must be back in its hand after it eats.
        farmer.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.WHEAT_SEEDS, 3));
        // On day 0, the starting lastFedDay of 0 already counts as fed.
        assertEquals(0, data(merchant).lastFedDay, "counts as fed on its first day");
        // Day time 24000 is the start of day 1, so both workers are now a day behind.
        level.setDayTime(24000);
        boolean heldTheMeal = false;
        // tick(1) sits in the update clause, so the hand is checked before each of the 250 ticks.
        for (int i = 0; i < 250; i++, tick(1)) heldTheMeal |= merchant.getMainHandItem().is(PCTags.RAW_MEAT);
        assertTrue(heldTheMeal, "an armed merchant holds the raw meat, not its crossbow, while it eats");
        assertEquals(1, mess.getItem(0).getCount());
        // Marked fed on day 1, with its hunger count reset.
        assertEquals(1, data(merchant).lastFedDay);
        assertEquals(3, farmer.getMainHandItem().getCount(), "the seeds held before the meal are back in hand");
        assertEquals(0, data(merchant).unfedTicks);
        assertEquals(PCState.WORKING, state(merchant));
    }

    /** Workers get hungry on day 1 at an empty mess; each gets the given revolt roll. */
    private List<Pillager> hungryWorkers(int roll, BlockPos... jobs) {
        // The Mess at (0, 0, 8) is left empty, so nobody can eat.
        mess(new BlockPos(0, 0, 8));
        List<Pillager> workers = java.util.Arrays.stream(jobs).map(job -> worker(set(job.getX(), 0, job.getZ(), Blocks.COMPOSTER))).toList();
        // Moves to day 1 and ticks once, so hunger begins before the roll is set.
        level.setDayTime(24000);
        tick(1);
        // The roll is forced after that tick, so each test fixes its own revolt threshold.
        workers.forEach(w -> data(w).revoltRollTicks = roll);
        return workers;
    }

    @Test
    void hungryTimeTimesHungrySharersPassingTheRollMakesThemRevolt() {
        // Two workers sharing one empty Mess with roll 150 stay working for 99 more ticks, and
        // both turn hostile on the next tick.
        List<Pillager> pair = hungryWorkers(150, new BlockPos(4, 0, 4), new BlockPos(-4, 0, 4));
        tick(99);
        assertEquals(PCState.WORKING, state(pair.get(0)));
        tick(1);
        assertTrue(pair.stream().allMatch(w -> state(w) == PCState.HOSTILE), "100 hungry ticks x 2 sharers >= 150");
    }

    @Test
    void aHostilePillagerNearTheMessMakesAHungryWorkerRevoltAtOnceButHungerAloneLeavesABusyVendor() {
        // Roll 1 is the lowest possible, yet the busy-vendor tag keeps the vendor working through
        // 200 hungry ticks.
        Pillager vendor = hungryWorkers(1, new BlockPos(4, 0, 4)).get(0);
        vendor.addTag(PillagerStateMachine.VENDOR_BUSY_TAG);
        tick(200);
        assertEquals(PCState.WORKING, state(vendor));
        // A plain pillager about 3.5 blocks from the Mess makes the same vendor revolt.
        pillager(2.5, 10.5);
        tick(100);
        assertEquals(PCState.HOSTILE, state(vendor));
        // Turning hostile removes the worker's PILLAGER_DATA attachment.
        assertFalse(vendor.hasData(com.selrelio.pillagercontrol.registry.PCAttachments.PILLAGER_DATA));
    }
}
