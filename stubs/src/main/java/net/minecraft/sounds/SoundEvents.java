// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("entity.enderman.teleport");
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = new Holder<>(new SoundEvent("block.note_block.bass"), null);
}
