// Stand-in for Minecraft's AbstractContainerScreen, written from PillagerControl's calls.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
  protected final T menu;
  protected final Component title;
  public int width, height;
  protected int imageWidth = 176, imageHeight = 166, leftPos, topPos, inventoryLabelY = imageHeight - 94;
  private final List<Button> widgets = new ArrayList<>();

  protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
    this.menu = menu;
    this.title = title;
  }

  /** Sizes the screen and (re)builds its widgets. */
  public final void init(int width, int height) {
    this.width = width;
    this.height = height;
    widgets.clear();
    init();
  }

  /** Centres the image on the screen. */
  protected void init() {
    leftPos = (width - imageWidth) / 2;
    topPos = (height - imageHeight) / 2;
  }

  protected <W extends Button> W addRenderableWidget(W widget) {
    widgets.add(widget);
    return widget;
  }

  public List<Button> children() { return List.copyOf(widgets); }

  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    // Draws only the background; Minecraft's screen also renders widgets, slots, labels and
    // tooltips here.
    renderBg(graphics, partialTick, mouseX, mouseY);
  }

  protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

  /** Shows the tooltip of the widget under the mouse, if it has one. */
  protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
    // Shows widget tooltips; Minecraft's version shows the tooltip of the item in the hovered slot
    // instead.
    for (Button widget : widgets) {
      if (widget.isMouseOver(mouseX, mouseY) && widget.getTooltip() != null) {
        graphics.renderTooltip(widget.getTooltip().message(), mouseX, mouseY);
      }
    }
  }
}
