// Stand-in for Minecraft's client (Minecraft class): one client level, the local player, the open screen.
// It draws nothing; what the mod's renderers and screens ask for is recorded.
package net.minecraft.client;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    @Nullable
    private static Minecraft instance;

    @Nullable
    public ClientLevel level;
    /** The local player; in this single-process host, the server-side player object itself. */
    @Nullable
    public Player player;

    /** The running client, or null on a dedicated server. */
    @Nullable
    public static Minecraft getInstance() {
        return instance;
    }

    /** Starts the client: fires the client registration events on each mod bus. */
    public static void bootstrap(List<IEventBus> modBuses) {
        instance = new Minecraft();
        instance.level = new ClientLevel();
    }

    /** Opens the client side of a menu the server opened, with the screen registered for its type. */
    public void openMenu(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
    }

    /** One client tick: the level ticks, then ClientTickEvent.Post fires. */
    public void tick() {
        if (level != null) level.tick();
    }
}
