// Stand-in for Minecraft's LootTable, written from PillagerControl's calls.
package net.minecraft.world.level.storage.loot;

import com.mojang.datafixers.util.*;

import java.util.*;

import net.minecraft.world.item.*;

public class LootTable {
  public static final LootTable EMPTY = new LootTable(List.of());
  private final List<Pair<Item, Integer>> weights;

  public LootTable(List<Pair<Item, Integer>> weights) { this.weights = List.copyOf(weights); }

  /**
   * Yields at most one weighted item; Minecraft tables roll pools with conditions and functions.
   */
  public List<ItemStack> getRandomItems(LootParams params) {
    List<ItemStack> out = new ArrayList<>();
    int total = weights.stream().mapToInt(Pair::getSecond).sum();
    if (total == 0) return out;
    int roll = params.getLevel().getRandom().nextInt(total);
    for (Pair<Item, Integer> entry : weights) {
      roll -= entry.getSecond();
      if (roll < 0) {
        out.add(new ItemStack(entry.getFirst()));
        break;
      }
    }
    return out;
  }
}
