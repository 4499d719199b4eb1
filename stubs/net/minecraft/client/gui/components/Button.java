// Stand-in for Minecraft's Button, written from PillagerControl's calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;

import org.jetbrains.annotations.*;

public class Button {
  private final int x, y, width, height;
  private Component message;
  @Nullable
  private final Tooltip tooltip;
  private final OnPress onPress;

  private Button(Builder b) {
    x = b.x;
    y = b.y;
    width = b.width;
    height = b.height;
    message = b.message;
    tooltip = b.tooltip;
    onPress = b.onPress;
  }

  public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

  public void onPress() { onPress.onPress(this); }

  public int getX() { return x; }

  public int getY() { return y; }

  public int getWidth() { return width; }

  public Component getMessage() { return message; }

  public void setMessage(Component message) { this.message = message; }

  @Nullable
  public Tooltip getTooltip() { return tooltip; }

  /**
   * Tests only the bounds; Minecraft's widget also requires it to be active and visible.
   */
  public boolean isMouseOver(double mouseX, double mouseY) {
    return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
  }

  public interface OnPress {
    void onPress(Button button);
  }

  public static class Builder {
    private final Component message;
    private final OnPress onPress;
    private int x, y, width = 150, height = 20;
    @Nullable
    private Tooltip tooltip;

    private Builder(Component message, OnPress onPress) {
      this.message = message;
      this.onPress = onPress;
    }

    public Builder bounds(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      return this;
    }

    public Builder tooltip(@Nullable Tooltip tooltip) {
      this.tooltip = tooltip;
      return this;
    }

    public Button build() { return new Button(this); }
  }
}
