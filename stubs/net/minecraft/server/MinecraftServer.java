// Stand-in for Minecraft's MinecraftServer: one overworld, the registries and loot tables the mod
// reads, the command dispatcher and the finished potion brewing.
package net.minecraft.server;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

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
                houses.add(Pair.of(StructurePoolElement.single("minecraft:village/" + village + "/houses/" + village
                        + "_small_house_" + i, empty).apply(StructureTemplatePool.Projection.RIGID), 2));
            }
            Registry.register(pools, ResourceLocation.withDefaultNamespace("village/" + village + "/houses"),
                    new StructureTemplatePool(houses));
        }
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

    public ServerLevel overworld() {
        return overworld;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public Commands getCommands() {
        return commands;
    }

    public PotionBrewing potionBrewing() {
        return potionBrewing;
    }

    /** A player joins the overworld at the given spot. */
    public ServerPlayer placeNewPlayer(String name, int permissionLevel, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(overworld, name, permissionLevel);
        player.setPos(x, y, z);
        overworld.addFreshEntity(player);
        return player;
    }

    public void tickServer() {
        overworld.tick();
    }

    /** Stops the server: the level unloads, taking its block entities with it. */
    public void stopServer() {
        overworld.unload();
    }
}
