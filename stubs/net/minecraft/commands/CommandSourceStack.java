// Stand-in for Minecraft's CommandSourceStack, written from PillagerControl's calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.*;

import java.util.function.*;

import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;

import org.jetbrains.annotations.*;

public class CommandSourceStack {
  @Nullable
  private final ServerPlayer player;

  public CommandSourceStack(@Nullable ServerPlayer player) { this.player = player; }

  public boolean hasPermission(int level) { return player == null || player.hasPermissions(level); }

  @Nullable
  public ServerPlayer getPlayer() { return player; }

  public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
    if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
    return player;
  }

  /**
   * allowLogging is ignored here; Minecraft also echoes logged successes to other operators and to
   * the server log.
   */
  public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
    if (player != null) player.sendSystemMessage(message.get());
  }

  public void sendFailure(Component message) { if (player != null) player.sendSystemMessage(message); }
}
