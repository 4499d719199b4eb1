// Stand-in for Minecraft's SoundSource, written from PillagerControl's calls.
package net.minecraft.sounds;

public enum SoundSource {
  BLOCKS, NEUTRAL
}
