// Stand-in for Minecraft's SoundEvent, written from PillagerControl's calls.
package net.minecraft.sounds;

public record SoundEvent(String name) { }
