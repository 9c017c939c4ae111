// Stand-in for Brigadier's CommandDispatcher: registers literal/argument trees and really parses and runs a typed command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Parse parse = new Parse(input);
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = parse.walk(root, new StringReader(input), arguments);
        if (command == null) {
            throw new CommandSyntaxException(parse.describeError());
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    /** One depth-first walk over the tree; remembers the failure that got furthest into the input. */
    private final class Parse {
        private final String input;
        private String error = "Unknown or incomplete command";
        private int errorAt = -1;

        Parse(String input) {
            this.input = input;
        }

        /** Returns the command of the executable node reached (filling in arguments), or null. */
        Command<S> walk(CommandNode<S> node, StringReader reader, Map<String, Object> arguments) {
            if (!reader.canRead()) {
                if (node.getCommand() == null) {
                    fail("Unknown or incomplete command", reader.getCursor());
                }
                return node.getCommand();
            }
            if (node != root) {
                if (reader.peek() != ' ' || node.getChildren().isEmpty()) {
                    fail("Incorrect argument for command", reader.getCursor());
                    return null;
                }
                reader.skip();
            }
            int start = reader.getCursor();
            // Literal children are tried before argument children, and an argument child is still
            // tried when a matching literal fails further on, whereas Brigadier offers only the
            // matching literal whenever one matches.
            for (boolean literals : new boolean[] {true, false}) {
                for (CommandNode<S> child : node.getChildren()) {
                    if ((child instanceof LiteralCommandNode) != literals) {
                        continue;
                    }
                    reader.setCursor(start);
                    Map<String, Object> attempt = new HashMap<>(arguments);
                    try {
                        child.parse(reader, attempt);
                    } catch (CommandSyntaxException e) {
                        fail(e.getMessage(), start);
                        continue;
                    }
                    Command<S> found = walk(child, reader, attempt);
                    if (found != null) {
                        arguments.putAll(attempt);
                        return found;
                    }
                }
            }
            return null;
        }

        private void fail(String message, int cursor) {
            if (cursor >= errorAt) {
                error = message;
                errorAt = cursor;
            }
        }

        String describeError() {
            int from = Math.max(0, errorAt - 10);
            String context = (from > 0 ? "..." : "") + input.substring(from, errorAt);
            return error + " at position " + errorAt + ": " + context + "<--[HERE]";
        }
    }
}
