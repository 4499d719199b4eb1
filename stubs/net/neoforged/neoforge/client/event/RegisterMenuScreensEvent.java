// Stand-in for NeoForge's RegisterMenuScreensEvent, written from PillagerControl's calls.
package net.neoforged.neoforge.client.event;

import java.util.*;

import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.neoforged.bus.api.*;

public class RegisterMenuScreensEvent extends Event {
  private final Map<MenuType<?>, ScreenConstructor<?, ?>> screens;

  public RegisterMenuScreensEvent(Map<MenuType<?>, ScreenConstructor<?, ?>> screens) { this.screens = screens; }

  /**
   * A second screen for the same menu type silently replaces the first here, unlike vanilla
   * MenuScreens registration, which throws on a duplicate.
   */
  public <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(MenuType<? extends M> menuType,
      ScreenConstructor<M, U> factory) { screens.put(menuType, factory); }

  @FunctionalInterface
  public interface ScreenConstructor<M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> {
    U create(M menu, Inventory playerInventory, Component title);
  }
}
