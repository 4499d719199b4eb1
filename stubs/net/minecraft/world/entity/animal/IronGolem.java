// Stand-in for Minecraft's IronGolem, written from PillagerControl's calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class IronGolem extends PathfinderMob {
  public IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level); }
}
