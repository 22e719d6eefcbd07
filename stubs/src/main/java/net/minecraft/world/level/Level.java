// Stand-in for Minecraft's Level, server side: blocks by position (unless set, stone up to the ground, air above).
package net.minecraft.world.level;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final int groundY;
    private final PrintStream speaker;

    public Level(int groundY, PrintStream speaker) {
        this.groundY = groundY;
        this.speaker = speaker;
    }

    public boolean isClientSide() {
        return false;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, pos.y() <= groundY ? BlockState.STONE : BlockState.AIR);
    }

    /**
     * Gives the block state itself, where Minecraft returns a separate FluidState.
     */
    public BlockState getFluidState(BlockPos pos) {
        return getBlockState(pos);
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /**
     * Prints the sound name only; position, source, volume and pitch are ignored.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        speaker.println("sound " + sound.location());
    }

    // The first stone, or water when fluids count, on the ray, and where the ray enters it.
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.from();
        Vec3 ray = context.to().add(from.scale(-1));
        double[] start = {from.x, from.y, from.z};
        double[] step = {ray.x, ray.y, ray.z};
        int[] block = {(int) Math.floor(from.x), (int) Math.floor(from.y), (int) Math.floor(from.z)};
        double t = 0;
        Direction face = null;
        while (t <= 1) {
            BlockPos pos = new BlockPos(block[0], block[1], block[2]);
            BlockState state = getBlockState(pos);
            if (state == BlockState.STONE || state == BlockState.WATER && context.fluid() == ClipContext.Fluid.ANY) {
                return new BlockHitResult(HitResult.Type.BLOCK, from.add(ray.scale(t)), pos, face);
            }
            double[] leave = new double[3];
            int axis = 0;
            for (int a = 0; a < 3; a++) {
                leave[a] = step[a] == 0 ? Double.MAX_VALUE : ((step[a] > 0 ? block[a] + 1 : block[a]) - start[a]) / step[a];
                if (leave[a] < leave[axis]) axis = a;
            }
            t = leave[axis];
            block[axis] += step[axis] > 0 ? 1 : -1;
            face = Direction.values()[axis * 2 + (step[axis] > 0 ? 0 : 1)];
        }
        // A miss carries no position or face here; Minecraft fills both from the ray's end.
        return new BlockHitResult(HitResult.Type.MISS, context.to(), null, null);
    }
}
