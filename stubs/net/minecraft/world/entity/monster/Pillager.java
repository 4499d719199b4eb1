// Stand-in for Minecraft's Pillager, written from PillagerControl's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Pillager extends AbstractIllager {
  public Pillager(EntityType<? extends Pillager> type, Level level) {
    super(type, level);
    // Minecraft's constructor equips nothing; the crossbow is added later, when the spawn is
    // finalized.
    setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
  }

  /** The stand-in has no crossbow attack, so a pillager never charges one. */
  public boolean isChargingCrossbow() { return false; }
}
