// Stand-in for Minecraft's TagKey, written from PillagerControl's calls.
package net.minecraft.tags;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
  private static final Map<TagKey<?>, Set<ResourceLocation>> LOADED = new ConcurrentHashMap<>();

  public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    return new TagKey<>(registry, location);
  }

  public boolean contains(ResourceLocation id) {
    return id != null && LOADED.computeIfAbsent(this, TagKey::load).contains(id);
  }

  private static Set<ResourceLocation> load(TagKey<?> tag) {
    Set<ResourceLocation> out = new HashSet<>();
    String file = "data/" + tag.location.getNamespace() + "/tags/" + tag.registry.location().getPath() + "/"
        + tag.location.getPath() + ".json";
    try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
      // A missing tag file gives an empty set here; Minecraft fails the tag load when a referenced
      // tag is missing, unless that entry is marked not required.
      if (in == null) return out;
      JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
      for (JsonElement value : json.getAsJsonArray("values")) {
        String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
        if (id.startsWith("#")) {
          out.addAll(load(new TagKey<>(tag.registry, ResourceLocation.parse(id.substring(1)))));
        } else {
          out.add(ResourceLocation.parse(id));
        }
      }
    } catch (java.io.IOException e) { throw new IllegalStateException("Cannot read tag " + file, e); }
    return out;
  }
}
