// Stand-in for Minecraft's LootContextParams, written from PillagerControl's calls.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;

public final class LootContextParams {
  public static final LootContextParam<Vec3> ORIGIN = new LootContextParam<>("origin");
  public static final LootContextParam<ItemStack> TOOL = new LootContextParam<>("tool");

  private LootContextParams() { }
}
