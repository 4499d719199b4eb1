// Stand-in for Minecraft's LootContextParamSets, written from PillagerControl's calls.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
  public static final LootContextParamSet FISHING = new LootContextParamSet("fishing");

  private LootContextParamSets() { }
}
