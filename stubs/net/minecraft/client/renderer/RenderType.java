// Stand-in for Minecraft's RenderType, written from PillagerControl's calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.*;

import org.jetbrains.annotations.*;

public record RenderType(String name, @Nullable ResourceLocation texture) {
  public static RenderType entityCutoutNoCull(ResourceLocation texture) {
    return new RenderType("entity_cutout_no_cull", texture);
  }

  public static RenderType entityCutout(ResourceLocation texture) {
    return new RenderType("entity_cutout", texture);
  }

  public static RenderType entityTranslucent(ResourceLocation texture) {
    return new RenderType("entity_translucent", texture);
  }

  public static RenderType lineStrip() { return new RenderType("line_strip", null); }

  public static RenderType leash() { return new RenderType("leash", null); }
}
