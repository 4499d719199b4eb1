// Stand-in for Minecraft's LootContextParam, written from PillagerControl's calls.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) { }
