// Stand-in for Minecraft's TagKey. Membership is read from the tag JSON files on the classpath
// (data/<namespace>/tags/<registry>/<path>.json), as the game's tag loader does.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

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
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read tag " + file, e);
        }
        return out;
    }
}
