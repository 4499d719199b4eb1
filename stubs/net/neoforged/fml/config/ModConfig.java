// Stand-in for FML's ModConfig, written from PillagerControl's calls.
package net.neoforged.fml.config;

public final class ModConfig {
  private ModConfig() { }

  public enum Type {
    COMMON, CLIENT, SERVER, STARTUP
  }
}
