/*
 * Exercises the Mess end to end in the HostTest world. buildFrame lays a spruce frame block by
 * block in any of four quarter turns, and splash drops a potion on it; thrall turns the frame into
 * a Mess with 26 dummy blocks. A dummy opens the Mess menu, and breaking one drops the frame's
 * blocks. Other tests cover saving and the MessRegistry index, the gather order and its range, the
 * emerald and iron-block brewing steps, the guide with and without Patchouli, and the village
 * house pools.
 */
package com.selrelio.pillagercontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrelio.pillagercontrol.block.MessBlockEntity;
import com.selrelio.pillagercontrol.block.MessDummyBlock;
import com.selrelio.pillagercontrol.block.MessRegistry;
import com.selrelio.pillagercontrol.entity.ai.GatherOrders;
import com.selrelio.pillagercontrol.menu.MessMenu;
import com.selrelio.pillagercontrol.registry.PCBlocks;
import com.selrelio.pillagercontrol.registry.PCItems;
import com.selrelio.pillagercontrol.registry.PCPotions;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;
import vazkii.patchouli.api.PatchouliAPI;

/** The Mess, gathering, brewing, the guide and the village pools. */
class MessTest extends HostTest {

    /** The frame's layers from the bottom, rows along z, cells along x: Fence, Stair, Plank, Chest, carpet, Trapdoor. */
    private static final String[][] FRAME = {{"F.F", "SPS", "FCF"}, {"F.F", "c.c", "F.F"}, {"TTT", "TTT", "TTT"}};

    /** Builds the frame around {@code center} turned {@code rot} quarter turns, as a player would. */
    private void buildFrame(BlockPos center, int rot) {
        // Layer y goes to center.y + y - 1, so the bottom layer sits below the center, the carpet
        // layer at its height and the trapdoor roof above; the middle layer's center cell is '.',
        // left as air for the Mess.
        for (int y = 0; y < 3; y++) {
            for (int dz = 0; dz < 3; dz++) {
                for (int dx = 0; dx < 3; dx++) {
                    // Any other character, '.' included, maps to air, so gaps in the frame are
                    // cleared rather than left as they were.
                    Block block = switch (FRAME[y][dz].charAt(dx)) {
                        case 'F' -> Blocks.SPRUCE_FENCE;
                        case 'S' -> Blocks.SPRUCE_STAIRS;
                        case 'P' -> Blocks.SPRUCE_PLANKS;
                        case 'C' -> Blocks.CHEST;
                        case 'c' -> Blocks.RED_CARPET;
                        case 'T' -> Blocks.SPRUCE_TRAPDOOR;
                        default -> Blocks.AIR;
                    };
                    int x = dx - 1;
                    int z = dz - 1;
                    // Each pass turns (x, z) a quarter turn to (-z, x): the chest at (0, 1) moves
                    // to (-1, 0) after one turn and to (0, -1) after two.
                    for (int r = 0; r < rot; r++) {
                        // -z is saved first because z is overwritten before x is set.
                        int turned = -z;
                        z = x;
                        x = turned;
                    }
                    // Flag 3 sends neighbour updates and notifies clients, as an ordinary
                    // placement does.
                    level.setBlock(center.offset(x, y - 1, z), block.defaultBlockState(), 3);
                }
            }
        }
    }

    private void splash(BlockPos at, Holder<Potion> potion) {
        ThrownPotion thrown = new ThrownPotion(level, player);
        thrown.setItem(PotionContents.createItemStack(Items.SPLASH_POTION, potion));
        thrown.setPos(at.getX() + 0.5, at.getY() + 4, at.getZ() + 0.5);
        // Thrown straight down with no spread, so it lands on the target column.
        thrown.shoot(0, -1, 0, 0.5F, 0);
        level.addFreshEntity(thrown);
        // The assertions after a splash assume that ten ticks are enough for the potion to fall
        // and break.
        tick(10);
    }

    /**
     * Counts dummy states in the 27 cells of the 3x3x3 cube around center; a formed Mess fills
     * every cell but its own center, giving 26.
     */
    private long dummiesAround(BlockPos center) {
        return java.util.stream.StreamSupport.stream(BlockPos.betweenClosed(center.offset(-1, -1, -1), center.offset(1, 1, 1)).spliterator(), false)
                .filter(pos -> level.getBlockState(pos).is(PCBlocks.MESS_DUMMY.get())).count();
    }

    @Test
    void aFrameHitByThrallBecomesTheMessWhoseDummiesOpenItsMenuAndBreakingOneReturnsTheFrame() {
        BlockPos center = new BlockPos(6, 1, 6);
        buildFrame(center, 0);
        splash(center, PCPotions.THRALL);
        assertTrue(level.getBlockState(center).is(PCBlocks.MESS.get()));
        assertEquals(26, dummiesAround(center));
        // The trapdoor cell straight above the center becomes a dummy flagged as roof.
        assertTrue(level.getBlockState(center.above()).getValue(MessDummyBlock.ROOF));
        // 23 is the frame's non-air cells: 8 in the bottom layer, 6 in the middle and 9 trapdoors;
        // the block entity keeps them as components.
        assertEquals(23, ((MessBlockEntity) level.getBlockEntity(center)).getComponents().size());

        player.setPos(6.5, 0, 3.5);
        // Uses a bottom-corner dummy rather than the Mess itself, and the menu must still point at
        // the center.
        player.useBlock(center.offset(1, -1, 1));
        MessMenu menu = (MessMenu) player.containerMenu;
        assertEquals(center, menu.getMessPos());
        // Slot 26 is backed by the Mess block entity as its container.
        assertSame(level.getBlockEntity(center), menu.slots.get(26).container);

        // Three blocks east, the neighbour's cube spans x 8..10 while the first spans 5..7, so the
        // two touch without sharing a cell.
        BlockPos neighbour = center.offset(3, 0, 0);
        mess(neighbour);
        // Breaking one dummy must take down the whole first Mess and leave every cell of the
        // neighbour.
        assertTrue(player.destroyBlock(center.offset(-1, 0, 1)));
        assertEquals(26, dummiesAround(neighbour), "the mess beside it stands");
        assertTrue(level.getBlockState(center).isAir());
        assertEquals(0, dummiesAround(center));
        List<Item> dropped = level.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(center).inflate(2))
                .stream().map(item -> item.getItem().getItem()).toList();
        // All 23 frame blocks come back as item entities, the 9 trapdoors among them.
        assertEquals(23, dropped.size());
        assertEquals(9, dropped.stream().filter(item -> item == Items.SPRUCE_TRAPDOOR).count());
        // The broken Mess leaves the index, so the nearest Mess within 4 blocks of its old center
        // is the neighbour 3 blocks away.
        assertEquals(neighbour, MessRegistry.findNearest(level, center, 4));
    }

    @Test
    void aFrameFormsInEveryRotationAndNotWhenIncompleteOrHitByAnotherPotion() {
        // Indexed by rot: rot 0 faces north, and each quarter turn steps clockwise.
        Direction[] facings = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        for (int rot = 0; rot < 4; rot++) {
            BlockPos center = new BlockPos(-16 + rot * 8, 1, -12);
            buildFrame(center, rot);
            splash(center, PCPotions.THRALL);
            assertEquals(facings[rot], level.getBlockState(center).getValue(BlockStateProperties.HORIZONTAL_FACING));
        }
        BlockPos other = new BlockPos(8, 1, 12);
        buildFrame(other, 1);
        // A complete frame ignores any potion other than thrall.
        splash(other, Potions.AWKWARD);
        assertTrue(level.getBlockState(other).isAir());
        // With the trapdoor above the center removed, the frame is incomplete, so thrall does
        // nothing either.
        level.setBlock(other.above(), Blocks.AIR.defaultBlockState(), 3);
        splash(other, PCPotions.THRALL);
        assertTrue(level.getBlockState(other).isAir());
    }

    @Test
    void aPlacedMessGetsItsDummiesKeepsItsLarderAndFrameWhenSavedAndIsIndexedWhileLoaded() {
        BlockPos center = new BlockPos(-6, 1, 6);
        // Placing the block directly, with no frame or potion, still surrounds it with dummies.
        level.setBlock(center, PCBlocks.MESS.get().defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST), 3);
        assertEquals(26, dummiesAround(center));
        MessBlockEntity mess = (MessBlockEntity) level.getBlockEntity(center);
        mess.setItem(3, new ItemStack(Items.BEEF, 5));
        mess.setComponents(List.of(new ItemStack(Items.CHEST)));
        // A fresh block entity loaded from the first one's save must carry both the larder slot
        // and the component list.
        MessBlockEntity loaded = new MessBlockEntity(center, level.getBlockState(center));
        loaded.loadWithComponents(mess.saveWithoutMetadata(HolderLookup.Provider.EMPTY), HolderLookup.Provider.EMPTY);
        assertEquals(5, loaded.getItem(3).getCount());
        assertTrue(loaded.getComponents().get(0).is(Items.CHEST));
        // The Mess is found from three blocks off on x and z, within range 8, so a placed Mess is
        // indexed too.
        assertEquals(center, MessRegistry.findNearest(level, center.offset(3, 0, 3), 8));
        // Stopping the server empties the index, so the same lookup now gives null.
        server.stopServer();
        assertNull(MessRegistry.findNearest(level, center, 8));
    }

    @Test
    void theGatherButtonLinesTheWorkersUpFacingThePlayerAndTellsHowManyCame() {
        BlockPos center = new BlockPos(0, 1, 8);
        // Three pacified workers and one plain pillager; the reply counts 3, so the plain pillager
        // does not answer.
        List<Pillager> workers = List.of(pacified(8.5, 14.5), pacified(-8.5, 14.5), pacified(0.5, 20.5));
        pillager(4.5, 16.5);
        // openMess opens the Mess screen at center, and its second child is the gather button.
        openMess(center).children().get(1).onPress();
        assertEquals("3 workers answered the call.", lastMessage(player));
        tick(80);
        for (Pillager worker : workers) {
            assertTrue(worker.getNavigation().isDone());
            assertEquals(5.5, worker.getZ(), 1.0, "on the line between the mess and the player");
            assertEquals(0.0, worker.getY(), 1e-6, "standing on the floor at its slot");
        }
        // Leashing for one tick and then unleashing ends the first worker's orders at once, while
        // the second worker's orders are still set.
        workers.get(0).setLeashedTo(player, true);
        tick(1);
        workers.get(0).dropLeash(true, false);
        assertNull(GatherOrders.get(workers.get(0)), "a recruit's orders end where its gathering stops");
        assertTrue(GatherOrders.get(workers.get(1)) != null);
        // Without a leash, orders expire on their own within 400 more ticks.
        tick(400);
        assertNull(GatherOrders.get(workers.get(1)), "the stand is over");
    }

    @Test
    void aPlayerOverSixtyFourBlocksAwayGathersNobody() {
        BlockPos center = new BlockPos(0, 1, 8);
        mess(center);
        Pillager worker = pacified(3.5, 12.5);
        // The player stands 72.5 blocks south of the Mess at z 8, past the 64-block range.
        player.setPos(0.5, 0, 80.5);
        // Counting messages before the call shows that issue sends nothing at all, not even a
        // refusal.
        int messages = player.messages.size();
        GatherOrders.issue(player, center);
        assertNull(GatherOrders.get(worker));
        assertEquals(messages, player.messages.size());
    }

    @Test
    void thrallBrewsFromAnAwkwardPotionInAnyBottleAndFealtyFromThrall() {
        var brewing = server.potionBrewing();
        ItemStack emerald = new ItemStack(Items.EMERALD);
        // Emerald on an awkward potion gives thrall in the same bottle form, for drinkable, splash
        // and lingering alike.
        for (Item bottle : List.of(Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION)) {
            ItemStack out = brewing.mix(emerald, PotionContents.createItemStack(bottle, Potions.AWKWARD));
            assertSame(bottle, out.getItem());
            assertTrue(out.get(net.minecraft.core.component.DataComponents.POTION_CONTENTS).is(PCPotions.THRALL));
        }
        assertTrue(brewing.mix(emerald, PotionContents.createItemStack(Items.POTION, Potions.WATER)).isEmpty());
        // An iron block then turns a thrall potion into fealty.
        ItemStack fealty = brewing.mix(new ItemStack(Items.IRON_BLOCK), PotionContents.createItemStack(Items.POTION, PCPotions.THRALL));
        assertTrue(fealty.get(net.minecraft.core.component.DataComponents.POTION_CONTENTS).is(PCPotions.FEALTY));
    }

    @Test
    void theGuideOpensTheBookWithPatchouliAndAsksForItWithout() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(PCItems.GUIDE.get()));
        player.useItem(InteractionHand.MAIN_HAND);
        // Without Patchouli, the guide only prints this message and opens no book.
        assertEquals("Install Patchouli to read this guide.", lastMessage(player));
        assertNull(PatchouliAPI.get().getOpenBookGui());
        // Reloads with Patchouli on the client side; the finally block reloads without it, so
        // later tests start as before.
        ModLoader.load(Dist.CLIENT, "patchouli");
        try {
            player.useItem(InteractionHand.MAIN_HAND);
            assertEquals(PillagerControl.rl("guide"), PatchouliAPI.get().getOpenBookGui());
        } finally {
            ModLoader.load(Dist.CLIENT);
        }
    }

    @Test
    void theVillageMessJoinsTheTaigaAndSnowyHousePools() {
        var pools = server.registryAccess().registryOrThrow(Registries.TEMPLATE_POOL);
        // Plains is the control and must get no mess entry.
        for (String village : List.of("taiga", "snowy", "plains")) {
            StructureTemplatePool houses = pools.get(ResourceLocation.withDefaultNamespace("village/" + village + "/houses"));
            long added = houses.templates.stream().filter(e -> e.getLocation().equals("pillagercontrol:village_mess")).count();
            assertEquals(village.equals("plains") ? 0 : 1, added);
            // templates holds each element once per unit of weight, so a single entry there
            // matches a weight of 1 in rawTemplates.
            assertEquals(added, houses.rawTemplates.stream().filter(p -> p.getFirst().getLocation().equals("pillagercontrol:village_mess")
                    && p.getSecond() == 1).count());
        }
    }
}
