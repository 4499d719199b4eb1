// Stand-in for Mojang Brigadier's Command, written from PillagerControl's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

/** The action run when a command node is reached. */
@FunctionalInterface
public interface Command<S> {
  int run(CommandContext<S> context) throws CommandSyntaxException;
}
