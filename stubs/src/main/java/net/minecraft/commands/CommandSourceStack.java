// Stand-in for Minecraft's CommandSourceStack: who runs a command, at what level; no player for the server console.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayer, int permissionLevel) {
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }
}
