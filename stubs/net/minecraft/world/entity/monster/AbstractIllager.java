// Stand-in for Minecraft's AbstractIllager, written from PillagerControl's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class AbstractIllager extends Monster {
  protected AbstractIllager(EntityType<? extends AbstractIllager> type, Level level) { super(type, level); }
}
