// Stand-in for Minecraft's Language, written from PillagerControl's calls.
package net.minecraft.locale;

import com.google.gson.*;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;

public final class Language {
  private static Language instance;
  private final Map<String, String> entries = new HashMap<>();

  private Language() {
    try {
      ClassLoader loader = Language.class.getClassLoader();
      // Only en_us.json files in assets directories on the classpath are read, unlike Minecraft,
      // which loads the chosen language from resource packs.
      for (URL root : Collections.list(loader.getResources("assets"))) {
        java.nio.file.Path assets = java.nio.file.Path.of(root.toURI());
        try (var namespaces = java.nio.file.Files.list(assets)) {
          for (var ns : namespaces.toList()) {
            var file = ns.resolve("lang/en_us.json");
            if (!java.nio.file.Files.exists(file)) continue;
            try (var reader = new InputStreamReader(java.nio.file.Files.newInputStream(file), StandardCharsets.UTF_8)) {
              for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                entries.put(e.getKey(), e.getValue().getAsString());
              }
            }
          }
        }
      }
    } catch (IOException | java.net.URISyntaxException e) {
      throw new IllegalStateException("Cannot read language files", e);
    }
  }

  public static synchronized Language getInstance() {
    if (instance == null) instance = new Language();
    return instance;
  }

  public boolean has(String key) { return entries.containsKey(key); }

  /** The translation with %s / %1$s filled from the arguments; the key itself when untranslated. */
  public String format(String key, Object... args) {
    String pattern = entries.getOrDefault(key, key);
    Object[] shown = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      shown[i] = args[i] instanceof net.minecraft.network.chat.Component c ? c.getString() : String.valueOf(args[i]);
    }
    try {
      return String.format(pattern.replace("%d", "%s"), shown);
    } catch (java.util.IllegalFormatException e) { return pattern; }
  }
}
