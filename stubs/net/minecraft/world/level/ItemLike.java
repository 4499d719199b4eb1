// Stand-in for Minecraft's ItemLike, written from PillagerControl's calls.
package net.minecraft.world.level;

import net.minecraft.world.item.*;

public interface ItemLike {
  Item asItem();
}
