// Stand-in for Mojang Brigadier's LiteralCommandNode, written from PillagerControl's calls.
package com.mojang.brigadier.tree;

import java.util.function.*;

import com.mojang.brigadier.*;

public class LiteralCommandNode<S> extends CommandNode<S> {
  public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
    super(literal, requirement, command);
  }

  public String getLiteral() { return getName(); }
}
