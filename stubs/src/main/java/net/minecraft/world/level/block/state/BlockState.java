// Stand-in for Minecraft's BlockState, which also stands for the fluid in the block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Holder;
import net.minecraft.tags.FluidTags;

public enum BlockState {
    AIR, STONE, WATER;

    public boolean isAir() {
        return this == AIR;
    }

    public Holder<BlockState> typeHolder() {
        return new Holder<>(this, this == WATER ? FluidTags.WATER : null);
    }
}
