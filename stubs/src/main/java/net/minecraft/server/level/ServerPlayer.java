// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.io.PrintStream;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    private final PrintStream screen;

    public ServerPlayer(Vec3 position, PrintStream screen) {
        super(position);
        this.screen = screen;
    }

    public void sendSystemMessage(Component message, boolean actionBar) {
        screen.println((actionBar ? "[action bar] " : "") + message.getString());
    }

    /**
     * Only sets the position; Minecraft also tells the client.
     */
    public void teleportTo(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }
}
