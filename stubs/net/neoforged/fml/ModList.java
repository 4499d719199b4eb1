// Stand-in for FML's ModList, written from PillagerControl's calls.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
  private static final ModList INSTANCE = new ModList();
  private volatile Set<String> loaded = Set.of();

  private ModList() { }

  public static ModList get() { return INSTANCE; }

  /**
   * Every id reads as not loaded until setLoaded is called, since the set starts empty; FML
   * answers from the mods it actually loaded.
   */
  public boolean isLoaded(String modId) { return loaded.contains(modId); }

  void setLoaded(Set<String> modIds) { this.loaded = Set.copyOf(modIds); }
}
