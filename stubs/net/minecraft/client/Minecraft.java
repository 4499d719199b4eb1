// Stand-in for Minecraft's client, written from PillagerControl's calls.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

import org.jetbrains.annotations.*;

public class Minecraft {
  @Nullable
  private static Minecraft instance;
  @Nullable
  public ClientLevel level;
  /** The local player: in this one-process host, the server's player object, set by the run. */
  @Nullable
  public Player player;
  @Nullable
  public AbstractContainerScreen<?> screen;
  private final Map<MenuType<?>, RegisterMenuScreensEvent.ScreenConstructor<?, ?>> screens = new HashMap<>();
  private EntityRenderDispatcher entityRenderDispatcher;

  /** The running client, or null on a dedicated server. */
  @Nullable
  public static Minecraft getInstance() { return instance; }

  /** Starts the client: fires the client registration events on each mod bus and keeps what they register. */
  public static void bootstrap(List<IEventBus> modBuses) {
    Minecraft mc = new Minecraft();
    mc.level = new ClientLevel();
    Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
    layers.put(ModelLayers.PILLAGER, IllagerModel::createBodyLayer);
    modBuses.forEach(bus -> bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers)));
    Map<ModelLayerLocation, LayerDefinition> definitions = new HashMap<>();
    layers.forEach((location, layer) -> definitions.put(location, layer.get()));
    Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
    new EntityRenderersEvent.RegisterRenderers(renderers).registerEntityRenderer(EntityType.PILLAGER, PillagerRenderer::new);
    modBuses.forEach(bus -> bus.post(new EntityRenderersEvent.RegisterRenderers(renderers)));
    modBuses.forEach(bus -> bus.post(new RegisterMenuScreensEvent(mc.screens)));
    mc.entityRenderDispatcher = new EntityRenderDispatcher(renderers,
        new EntityRendererProvider.Context(new EntityModelSet(definitions), new ItemInHandRenderer()));
    instance = mc;
  }

  public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

  /** Builds the client menu with the local player's inventory and opens the screen registered for its type. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void openMenu(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
    RegisterMenuScreensEvent.ScreenConstructor<?, ?> constructor = screens.get(type);
    if (player == null || constructor == null) return;
    Inventory inventory = player.getInventory();
    setScreen(((RegisterMenuScreensEvent.ScreenConstructor) constructor).create(type.create(containerId, inventory, extraData), inventory, title));
  }

  /** Shows the screen, building its widgets in a 427x240 GUI; null closes it. */
  public void setScreen(@Nullable AbstractContainerScreen<?> screen) {
    this.screen = screen;
    if (screen != null) screen.init(427, 240);
  }

  /** One client tick: the level ticks, then ClientTickEvent.Post fires. */
  public void tick() {
    if (level != null) level.tick();
    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
  }

  /** Leaves the world: LoggingOut fires; screen and player are gone, a fresh empty level is left for later runs. */
  public void logout() {
    NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    screen = null;
    player = null;
    level = new ClientLevel();
  }
}
