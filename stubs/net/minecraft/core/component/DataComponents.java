// Stand-in for Minecraft's DataComponents, written from PillagerControl's calls.
package net.minecraft.core.component;

import net.minecraft.world.item.alchemy.*;

public final class DataComponents {
  public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>("potion_contents");
  public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");

  private DataComponents() { }
}
