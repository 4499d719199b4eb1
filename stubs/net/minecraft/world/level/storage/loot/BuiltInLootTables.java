// Stand-in for Minecraft's BuiltInLootTables, written from PillagerControl's calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class BuiltInLootTables {
  public static final ResourceKey<LootTable> FISHING =
      ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("gameplay/fishing"));

  private BuiltInLootTables() { }
}
