package com.selrelio.pillagercontrol;

import com.selrelio.pillagercontrol.block.MessBlockEntity;
import com.selrelio.pillagercontrol.client.MessScreen;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerData;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;
import com.selrelio.pillagercontrol.registry.PCAttachments;
import com.selrelio.pillagercontrol.registry.PCBlocks;
import com.selrelio.pillagercontrol.registry.PCEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;

/** The mod loaded once on the stand-in host (as a client); each test gets a fresh server, a stone floor and an op player. */
public abstract class HostTest {
    static {
        // Static, so the mod loads once for all tests. The client side is loaded so renderers and
        // screens exist.
        ModLoader.load(Dist.CLIENT);
        // The other mod villagershop, present: its counter is registered before any level ticks, as that mod would.
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("villagershop", "shop_counter"),
                new Block(BlockBehaviour.Properties.of()));
    }

    /**
     * Field initialisers run per test instance, before the constructor body, so each test gets its
     * own server with seed 1.
     */
    protected final MinecraftServer server = MinecraftServer.start(1L);
    protected final ServerLevel level = server.overworld();
    protected final ServerPlayer player;

    protected HostTest() {
        // A 49 by 49 stone floor at y = -1. Entities at y = 0 stand on it, and test positions stay
        // within ±24.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-24, -1, -24), new BlockPos(24, -1, 24))) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        }
        // Permission level 4 makes this player an operator, unlike the level-0 guest in the
        // command test.
        player = server.placeNewPlayer("Player", 4, 0.5, 0, 0.5);
        // Client-side code sees the same player object as the server.
        Minecraft.getInstance().player = player;
    }

    @AfterEach
    void stopServer() {
        // Each test's server is stopped so none outlives its test.
        server.stopServer();
    }

    protected Pillager pillager(double x, double z) {
        Pillager pillager = EntityType.PILLAGER.create(level);
        pillager.setPos(x, 0, z);
        level.addFreshEntity(pillager);
        return pillager;
    }

    protected BlockPos set(int x, int y, int z, Block block) {
        BlockPos pos = new BlockPos(x, y, z);
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos, block.defaultBlockState(), 3);
        return pos;
    }

    /** A Mess placed at {@code pos}. */
    protected MessBlockEntity mess(BlockPos pos) {
        level.setBlock(pos, PCBlocks.MESS.get().defaultBlockState(), 3);
        return (MessBlockEntity) level.getBlockEntity(pos);
    }

    /** A Mess at {@code center}, opened by the player standing in front of it. */
    protected MessScreen openMess(BlockPos center) {
        mess(center);
        // Five blocks from the block centre on the negative-z side, within reach for useBlock.
        player.setPos(center.getX() + 0.5, 0, center.getZ() - 4.5);
        player.useBlock(center);
        return (MessScreen) Minecraft.getInstance().screen;
    }

    /** A pillager subdued by a Thrall effect, as a potion or /effect gives it. */
    protected Pillager pacified(double x, double z) {
        Pillager pillager = pillager(x, z);
        // 100 ticks of Thrall are enough to subdue.
        pillager.addEffect(new MobEffectInstance(PCEffects.THRALL, 100));
        return pillager;
    }

    /** A pacified pillager next to a job block, left to claim it. */
    protected Pillager worker(BlockPos job) {
        // One block east of the job block. Twenty ticks are enough to claim it.
        Pillager pillager = pacified(job.getX() + 1.5, job.getZ() + 0.5);
        tick(20);
        return pillager;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    protected int run(ServerPlayer source, String command) {
        return server.getCommands().performPrefixedCommand(source.createCommandSourceStack(), command);
    }

    protected static String lastMessage(ServerPlayer to) {
        // Throws if the player has received no message.
        return to.messages.get(to.messages.size() - 1).getString();
    }

    protected static PCState state(Pillager pillager) {
        return PillagerStateMachine.getState(pillager);
    }

    protected static PillagerData data(Pillager pillager) {
        return pillager.getData(PCAttachments.PILLAGER_DATA);
    }
}
