// Stand-in for Minecraft's CreativeModeTab, written from PillagerControl's calls.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;

public class CreativeModeTab {
  private final Component title;
  private final Supplier<ItemStack> icon;
  private final DisplayItemsGenerator generator;

  private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
    this.title = title;
    this.icon = icon;
    this.generator = generator;
  }

  public static Builder builder() { return new Builder(); }

  public Component getDisplayName() { return title; }

  /** Runs the tab's generator and collects what it offers. */
  public List<ItemStack> getDisplayItems() {
    List<ItemStack> items = new ArrayList<>();
    // Runs the generator afresh on every call, with empty display parameters, unlike Minecraft,
    // which fills the list only when the tab's contents are built.
    generator.accept(new ItemDisplayParameters(), items::add);
    return items;
  }

  public static final class ItemDisplayParameters { }

  @FunctionalInterface
  public interface Output {
    void accept(ItemStack stack);

    default void accept(ItemLike item) { accept(new ItemStack(item)); }
  }

  @FunctionalInterface
  public interface DisplayItemsGenerator {
    void accept(ItemDisplayParameters parameters, Output output);
  }

  public static class Builder {
    private Component title = Component.empty();
    private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
    private DisplayItemsGenerator generator = (parameters, output) -> { };

    public Builder title(Component title) {
      this.title = title;
      return this;
    }

    public Builder icon(Supplier<ItemStack> icon) {
      this.icon = icon;
      return this;
    }

    public Builder displayItems(DisplayItemsGenerator generator) {
      this.generator = generator;
      return this;
    }

    public CreativeModeTab build() { return new CreativeModeTab(title, icon, generator); }
  }
}
