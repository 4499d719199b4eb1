// Stand-in for FML's IConfigSpec, written from PillagerControl's calls.
package net.neoforged.fml.config;

public interface IConfigSpec {
  void load();
}
