// Stand-in for Minecraft's Commands, written from PillagerControl's calls.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.*;

import net.minecraft.network.chat.*;

public class Commands {
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

  public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
    return LiteralArgumentBuilder.literal(name);
  }

  public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

  /** Runs a typed line; a syntax error is reported to the source as a failure. */
  public int performPrefixedCommand(CommandSourceStack source, String command) {
    try {
      return dispatcher.execute(command, source);
    } catch (CommandSyntaxException e) {
      source.sendFailure(Component.literal(e.getMessage()));
      return 0;
    }
  }
}
