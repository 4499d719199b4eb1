// Stand-in for Mojang Brigadier's ArgumentBuilder, written from PillagerControl's calls.
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.*;

import com.mojang.brigadier.*;
import com.mojang.brigadier.tree.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
  private Predicate<S> requirement = s -> true;
  private Command<S> command;

  protected abstract T getThis();

  /**
   * Stores the child builder and builds it later in build(); Brigadier builds the child right away
   * here.
   */
  public T then(ArgumentBuilder<S, ?> child) {
    children.add(child);
    return getThis();
  }

  public T requires(Predicate<S> requirement) {
    this.requirement = requirement;
    return getThis();
  }

  public T executes(Command<S> command) {
    this.command = command;
    return getThis();
  }

  public Predicate<S> getRequirement() { return requirement; }
  public Command<S> getCommand() { return command; }

  public abstract CommandNode<S> build();

  protected <N extends CommandNode<S>> N addChildrenTo(N node) {
    for (ArgumentBuilder<S, ?> c : children) node.addChild(c.build());
    return node;
  }
}
