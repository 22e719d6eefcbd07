// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    AQUA, GOLD, LIGHT_PURPLE, RED, WHITE, YELLOW
}
