// Stand-in for Minecraft's HitResult.
package net.minecraft.world.phys;

public interface HitResult {
    Type getType();

    Vec3 getLocation();

    enum Type { MISS, BLOCK }
}
