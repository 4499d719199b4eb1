// Stand-in for Mojang Brigadier's Command, written from PillagerControl's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

@FunctionalInterface
public interface Command<S> {
  /**
   * Brigadier's SINGLE_SUCCESS constant is absent here.
   */
  int run(CommandContext<S> context) throws CommandSyntaxException;
}
