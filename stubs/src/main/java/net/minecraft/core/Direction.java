// Stand-in for Minecraft's Direction: a block's face, by axis (x, y, z) and then side (low, high).
package net.minecraft.core;

public enum Direction {
    /**
     * Minecraft orders these DOWN, UP, NORTH, SOUTH, WEST, EAST.
     */
    WEST, EAST, DOWN, UP, NORTH, SOUTH
}
