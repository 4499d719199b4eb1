// Stand-in for Minecraft's EntityDataAccessor, written from PillagerControl's calls.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) { }
