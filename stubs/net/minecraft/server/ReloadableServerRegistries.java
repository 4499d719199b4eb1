// Stand-in for Minecraft's ReloadableServerRegistries, written from PillagerControl's calls.
package net.minecraft.server;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.*;

public final class ReloadableServerRegistries {
  private ReloadableServerRegistries() { }

  public static class Holder {
    private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();

    public void add(ResourceKey<LootTable> key, LootTable table) { lootTables.put(key, table); }

    public LootTable getLootTable(ResourceKey<LootTable> key) {
      return lootTables.getOrDefault(key, LootTable.EMPTY);
    }
  }
}
