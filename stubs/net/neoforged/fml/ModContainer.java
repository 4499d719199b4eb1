// Stand-in for FML's ModContainer, written from PillagerControl's calls.
package net.neoforged.fml;

import java.util.*;

import net.neoforged.bus.api.*;
import net.neoforged.fml.config.*;

public class ModContainer {
  private final String modId;
  private final IEventBus eventBus;
  final Map<ModConfig.Type, IConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

  public ModContainer(String modId, IEventBus eventBus) {
    this.modId = modId;
    this.eventBus = eventBus;
  }

  public String getModId() { return modId; }

  public IEventBus getEventBus() { return eventBus; }

  /**
   * Only stores the spec under its type, so a second spec of one type replaces the first, and
   * nothing is loaded; FML instead hands it to its config tracker, which builds and loads a config
   * file.
   */
  public void registerConfig(ModConfig.Type type, IConfigSpec spec) { configs.put(type, spec); }
}
