// Stand-in for Minecraft's GuiGraphics, written from PillagerControl's calls.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class GuiGraphics {
  public final List<Blit> blits = new ArrayList<>();
  public final List<Component> tooltips = new ArrayList<>();

  /**
   * Only records the call; nothing is drawn, unlike Minecraft.
   */
  public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    blits.add(new Blit(texture, x, y, u, v, width, height));
  }

  public void renderTooltip(Component text, int x, int y) { tooltips.add(text); }

  public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { }
}
