// Stand-in for Mojang Brigadier's CommandContext, written from PillagerControl's calls.
package com.mojang.brigadier.context;

/** What a running command sees: the source and the full input line. */
public class CommandContext<S> {
  private final S source;
  private final String input;

  public CommandContext(S source, String input) {
    this.source = source;
    this.input = input;
  }

  public S getSource() { return source; }
}
