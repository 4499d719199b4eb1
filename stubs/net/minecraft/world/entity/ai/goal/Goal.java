// Stand-in for Minecraft's Goal, written from PillagerControl's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public abstract class Goal {
  private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

  public abstract boolean canUse();

  public boolean canContinueToUse() { return canUse(); }

  public void start() { }

  public void stop() { }

  public void tick() { }

  public boolean requiresUpdateEveryTick() { return false; }

  /** Goals tick every server tick here, so a delay in ticks is used as it is. */
  protected int adjustedTickDelay(int ticks) { return ticks; }

  public void setFlags(EnumSet<Flag> flags) {
    this.flags.clear();
    this.flags.addAll(flags);
  }

  public EnumSet<Flag> getFlags() { return flags; }

  public enum Flag {
    MOVE, LOOK, JUMP, TARGET
  }
}
