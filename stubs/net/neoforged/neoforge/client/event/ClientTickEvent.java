// Stand-in for NeoForge's ClientTickEvent, written from PillagerControl's calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public abstract class ClientTickEvent extends Event {
  /** Fired after each client tick. */
  public static class Post extends ClientTickEvent { }
}
