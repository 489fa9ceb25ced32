// Stand-in for Brigadier's CommandDispatcher (stubs/: Brigadier is served by no registry here). It merges
// registrations of the same literal, walks literal and argument nodes over the typed words, treats a node
// whose requirement fails as absent, and runs the command of the node the input ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = parse(root, new StringReader(input), source, arguments);
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) {
                throw CommandSyntaxException.of("Unknown or incomplete command");
            }
            return node.getCommand();
        }
        if (node != root) {
            reader.skip();
        }
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        // Children are tried in order, and the first that leads to a command wins; real Brigadier
        // parses every usable child and ranks the outcomes, preferring those that read all the
        // input without errors.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            reader.setCursor(start);
            try {
                Object value;
                if (child.getType() == null) {
                    if (!reader.readUnquotedString().equals(child.getName())) {
                        continue;
                    }
                    value = null;
                } else {
                    value = child.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw CommandSyntaxException.of("Expected whitespace to end one argument, but found trailing data");
                    }
                }
                Map<String, Object> childArguments = new HashMap<>(arguments);
                if (value != null) {
                    childArguments.put(child.getName(), value);
                }
                Command<S> command = parse(child, reader, source, childArguments);
                arguments.putAll(childArguments);
                return command;
            } catch (CommandSyntaxException ex) {
                if (error == null) {
                    error = ex;
                }
            }
        }
        throw error != null ? error : CommandSyntaxException.of(node == root ? "Unknown or incomplete command" : "Incorrect argument for command");
    }
}
