// Stand-in for Minecraft's LootContextParamSet, written from PillagerControl's calls.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) { }
