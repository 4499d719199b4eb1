// Stand-in for Minecraft's dedicated server entry point, written from PillagerControl's calls.
package net.minecraft.server;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.level.block.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.*;

public final class Main {
  private Main() { }

  public static void main(String[] args) throws Exception {
    ModLoader.load(Dist.DEDICATED_SERVER, List.of(args).contains("--patchouli") ? new String[] {"patchouli"} : new String[0]);
    for (Map.Entry<ResourceKey<?>, Registry<?>> registry : BuiltInRegistries.REGISTRIES.entrySet()) {
      for (ResourceLocation id : registry.getValue().keySet()) {
        if (!id.getNamespace().equals("minecraft")) System.out.println("Registered " + registry.getKey().location() + " " + id);
      }
    }
    MinecraftServer server = MinecraftServer.start(0L);
    ServerLevel level = server.overworld();
    for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-16, -1, -16), new BlockPos(16, -1, 16))) {
      level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
    }
    ServerPlayer player = server.placeNewPlayer("Player", 4, 0.5, 0, 0.5);
    Pillager pillager = EntityType.PILLAGER.create(level);
    pillager.setPos(4.5, 0, 0.5);
    level.addFreshEntity(pillager);
    System.out.println("Server started: patchouli loaded=" + ModList.get().isLoaded("patchouli")
        + "; an op player at 0.5 0 0.5 and a pillager at 4.5 0 0.5. Type commands, or stop.");

    ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
    int[] shown = {0};
    Runnable print = () -> {
      while (shown[0] < player.messages.size()) System.out.println(player.messages.get(shown[0]++).getString());
    };
    thread.scheduleAtFixedRate(() -> {
      server.tickServer();
      print.run();
    }, 50, 50, TimeUnit.MILLISECONDS);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
      String command = line.trim();
      if (command.isEmpty()) continue;
      thread.submit(() -> {
        // Console lines run as the player here; Minecraft's dedicated server runs console input
        // from the server's own command source, and stop is an ordinary command there.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        print.run();
      }).get();
    }
    thread.shutdown();
    thread.awaitTermination(1, TimeUnit.SECONDS);
    server.stopServer();
    System.out.println("Server stopped.");
  }
}
