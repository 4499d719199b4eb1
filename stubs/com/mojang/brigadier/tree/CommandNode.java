// Stand-in for Mojang Brigadier's CommandNode, written from PillagerControl's calls.
package com.mojang.brigadier.tree;

import java.util.*;
import java.util.function.*;

import com.mojang.brigadier.*;

public abstract class CommandNode<S> {
  private final String name;
  private final Predicate<S> requirement;
  private Command<S> command;
  private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

  protected CommandNode(String name, Predicate<S> requirement, Command<S> command) {
    this.name = name;
    this.requirement = requirement;
    this.command = command;
  }

  public String getName() { return name; }
  public Predicate<S> getRequirement() { return requirement; }
  public Command<S> getCommand() { return command; }
  public CommandNode<S> getChild(String name) { return children.get(name); }

  public boolean canUse(S source) { return requirement.test(source); }

  /**
   * Lacks Brigadier's check that throws when a root node is added as a child.
   */
  public void addChild(CommandNode<S> node) {
    CommandNode<S> old = children.get(node.name);
    if (old == null) {
      children.put(node.name, node);
      return;
    }
    if (node.command != null) old.command = node.command;
    for (CommandNode<S> c : node.children.values()) old.addChild(c);
  }
}
