// Stand-in for NeoForge's ClientPlayerNetworkEvent, written from PillagerControl's calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public abstract class ClientPlayerNetworkEvent extends Event {
  /** Fired when the client leaves its world. */
  public static class LoggingOut extends ClientPlayerNetworkEvent { }
}
