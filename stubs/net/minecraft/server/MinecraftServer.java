// Stand-in for Minecraft's MinecraftServer, written from PillagerControl's calls.
package net.minecraft.server;

import com.mojang.datafixers.util.*;

import java.util.*;

import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.structure.pools.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;
import net.minecraft.world.level.storage.loot.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.brewing.*;
import net.neoforged.neoforge.event.server.*;

public class MinecraftServer {
  private static final List<String> VILLAGES = List.of("plains", "desert", "savanna", "taiga", "snowy");

  private final ServerLevel overworld;
  private final RegistryAccess registryAccess = new RegistryAccess();
  private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();
  private final Commands commands = new Commands();
  private PotionBrewing potionBrewing = new PotionBrewing.Builder().build();

  public MinecraftServer(long seed) {
    this.overworld = new ServerLevel(this, Level.OVERWORLD, seed);
    Registry<StructureProcessorList> processors = registryAccess.add(new Registry<>(Registries.PROCESSOR_LIST));
    ResourceLocation emptyId = ResourceLocation.withDefaultNamespace("empty");
    Registry.register(processors, emptyId, new StructureProcessorList());
    Holder<StructureProcessorList> empty = processors.getHolderOrThrow(ResourceKey.create(Registries.PROCESSOR_LIST, emptyId));
    Registry<StructureTemplatePool> pools = registryAccess.add(new Registry<>(Registries.TEMPLATE_POOL));
    for (String village : VILLAGES) {
      List<Pair<StructurePoolElement, Integer>> houses = new ArrayList<>();
      for (int i = 1; i <= 2; i++) {
        // Each village house pool here lists just two small houses with weight 2, far fewer than
        // the pools Minecraft's built-in data defines.
        houses.add(Pair.of(StructurePoolElement.single("minecraft:village/" + village + "/houses/" + village
            + "_small_house_" + i, empty).apply(StructureTemplatePool.Projection.RIGID), 2));
      }
      Registry.register(pools, ResourceLocation.withDefaultNamespace("village/" + village + "/houses"),
          new StructureTemplatePool(houses));
    }
    // The fishing table here holds only the four fish; Minecraft's fishing table nests fish, junk
    // and treasure pools, with luck shifting the choice.
    reloadableRegistries.add(BuiltInLootTables.FISHING, new LootTable(List.of(Pair.of(Items.COD, 60),
        Pair.of(Items.SALMON, 25), Pair.of(Items.TROPICAL_FISH, 2), Pair.of(Items.PUFFERFISH, 13))));
  }

  /** Starts a server for the loaded mods: SERVER configs load, then brewing, commands, about-to-start. */
  public static MinecraftServer start(long seed) {
    MinecraftServer server = new MinecraftServer(seed);
    ModLoader.loadServerConfigs();
    PotionBrewing.Builder brewing = new PotionBrewing.Builder();
    NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(brewing));
    server.potionBrewing = brewing.build();
    NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands.getDispatcher()));
    NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
    return server;
  }

  public ServerLevel overworld() { return overworld; }

  public RegistryAccess registryAccess() { return registryAccess; }

  public ReloadableServerRegistries.Holder reloadableRegistries() { return reloadableRegistries; }

  public Commands getCommands() { return commands; }

  public PotionBrewing potionBrewing() { return potionBrewing; }

  /** A player joins the overworld at the given spot. */
  public ServerPlayer placeNewPlayer(String name, int permissionLevel, double x, double y, double z) {
    // No PlayerLoggedInEvent is posted here, unlike NeoForge's player list, which posts it
    // whenever a player joins.
    ServerPlayer player = new ServerPlayer(overworld, name, permissionLevel);
    player.setPos(x, y, z);
    overworld.addFreshEntity(player);
    return player;
  }

  /**
   * Only this one level ticks, and no ServerTickEvent is posted; NeoForge's server loop posts Pre
   * and Post around every tick.
   */
  public void tickServer() { overworld.tick(); }

  /** Stops the server: the level unloads, taking its block entities with it. */
  public void stopServer() { overworld.unload(); }
}
