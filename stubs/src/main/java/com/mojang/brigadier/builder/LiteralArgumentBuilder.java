// Stand-in for Brigadier's LiteralArgumentBuilder: a command's plain name, who may run it and what it runs.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.function.Predicate;

public record LiteralArgumentBuilder<S>(String literal, Predicate<S> requirement, Command<S> command) {
    /**
     * A copy; Brigadier's builder mutates itself.
     */
    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        return new LiteralArgumentBuilder<>(literal, requirement, command);
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        return new LiteralArgumentBuilder<>(literal, requirement, command);
    }
}
