package com.selrelio.pillagercontrol;

import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerData;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;
import com.selrelio.pillagercontrol.registry.PCAttachments;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;

/** The mod loaded once on the stand-in host (as a client); each test gets a fresh server, a stone floor and an op player. */
public abstract class HostTest {
    static {
        ModLoader.load(Dist.CLIENT);
    }

    protected final MinecraftServer server = MinecraftServer.start(1L);
    protected final ServerLevel level = server.overworld();
    protected final ServerPlayer player;

    protected HostTest() {
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-24, -1, -24), new BlockPos(24, -1, 24))) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        }
        player = server.placeNewPlayer("Player", 4, 0.5, 0, 0.5);
        Minecraft.getInstance().player = player;
    }

    @AfterEach
    void stopServer() {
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
        level.setBlock(pos, block.defaultBlockState(), 3);
        return pos;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    protected int run(ServerPlayer source, String command) {
        return server.getCommands().performPrefixedCommand(source.createCommandSourceStack(), command);
    }

    protected static String lastMessage(ServerPlayer to) {
        return to.messages.get(to.messages.size() - 1).getString();
    }

    protected static PCState state(Pillager pillager) {
        return PillagerStateMachine.getState(pillager);
    }

    protected static PillagerData data(Pillager pillager) {
        return pillager.getData(PCAttachments.PILLAGER_DATA);
    }
}
