// Stand-in for Mojang Brigadier's CommandDispatcher, written from PillagerControl's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;

public class CommandDispatcher<S> {
  private final CommandNode<S> root = new LiteralCommandNode<>("", s -> true, null);

  public CommandDispatcher() {}

  public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
    LiteralCommandNode<S> node = command.build();
    root.addChild(node);
    return (LiteralCommandNode<S>) root.getChild(node.getName());
  }

  public CommandNode<S> getRoot() { return root; }

  public int execute(String input, S source) throws CommandSyntaxException {
    // Drops a leading slash, which Brigadier's dispatcher keeps; words match literal children
    // only, with no argument parsing.
    String body = input.startsWith("/") ? input.substring(1) : input;
    CommandNode<S> node = root;
    for (String word : body.split(" ", -1)) {
      node = node.getChild(word);
      if (node == null || !node.canUse(source)) {
        throw new CommandSyntaxException("Unknown or incomplete command: " + input);
      }
    }
    if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
    return node.getCommand().run(new CommandContext<>(source, input));
  }
}
