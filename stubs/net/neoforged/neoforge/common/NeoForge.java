// Stand-in for NeoForge's NeoForge class, written from PillagerControl's calls.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

public final class NeoForge {
  public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

  private NeoForge() { }
}
