// Stand-in for Minecraft's BlockHitResult: the block a ray met and the face it entered by (none on a miss).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(Type getType, Vec3 getLocation, BlockPos getBlockPos, Direction getDirection) implements HitResult {
}
