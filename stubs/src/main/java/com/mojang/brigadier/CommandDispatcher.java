// Stand-in for Brigadier's CommandDispatcher, literal commands only: runs a command by its name for a source.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.Map;
import java.util.TreeMap;

public final class CommandDispatcher<S> {
    public final Map<String, LiteralArgumentBuilder<S>> commands = new TreeMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.literal(), command);
    }

    public int execute(String name, S source) {
        LiteralArgumentBuilder<S> command = commands.get(name);
        // Throws IllegalArgumentException; Brigadier throws CommandSyntaxException.
        if (command == null || !command.requirement().test(source)) throw new IllegalArgumentException("Unknown command: " + name);
        return command.command().run(new CommandContext<>(source));
    }
}
