// Stand-in for NeoForge's PlayerEvent, written from PillagerControl's calls.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;

public abstract class PlayerEvent extends Event {
  private final Player player;

  protected PlayerEvent(Player player) { this.player = player; }

  public Player getEntity() { return player; }

  /** A player starts tracking an entity. */
  public static class StartTracking extends PlayerEvent {
    private final Entity target;

    public StartTracking(Player player, Entity target) {
      super(player);
      this.target = target;
    }

    public Entity getTarget() { return target; }
  }
}
