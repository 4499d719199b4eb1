// Stand-in for Minecraft's HolderLookup, written from PillagerControl's calls.
package net.minecraft.core;

public interface HolderLookup {
  /** Registry access handed to block entity saving; the stand-in's registries are global. */
  interface Provider {
    Provider EMPTY = new Provider() { };
  }
}
