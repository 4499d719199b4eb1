// Stand-in for Mojang Brigadier's CommandSyntaxException, written from PillagerControl's calls.
package com.mojang.brigadier.exceptions;

/** A command could not be parsed or run. */
public class CommandSyntaxException extends Exception {
  private static final long serialVersionUID = 1L;

  public CommandSyntaxException(String message) { super(message); }
}
