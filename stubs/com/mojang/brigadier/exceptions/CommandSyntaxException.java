// Stand-in for Mojang Brigadier's CommandSyntaxException, written from PillagerControl's calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
  private static final long serialVersionUID = 1L;

  /**
   * Brigadier's takes an exception type, not a string.
   */
  public CommandSyntaxException(String message) { super(message); }
}
