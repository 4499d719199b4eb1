// Stand-in for Minecraft's Component, written from PillagerControl's calls.
package net.minecraft.network.chat;

public interface Component {
  String getString();

  static MutableComponent literal(String text) { return new MutableComponent(null, text, new Object[0]); }

  static MutableComponent translatable(String key, Object... args) {
    return new MutableComponent(key, null, args);
  }

  static MutableComponent empty() { return literal(""); }
}
