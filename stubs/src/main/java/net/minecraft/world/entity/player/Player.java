// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class Player {
    public Vec3 position;
    public float yaw;
    public float pitch;
    public boolean crouching;
    public boolean creative;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();

    public Player(Vec3 position) {
        this.position = position;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getSelectedItem();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    // The host's client reads these same abilities.
    public void onUpdateAbilities() {
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean isCrouching() {
        return crouching;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    /**
     * Always 1.62 above the feet; Minecraft's eye height drops to 1.27 while crouching and
     * interpolates by partialTick.
     */
    public Vec3 getEyePosition(float partialTick) {
        return position.add(new Vec3(0, 1.62, 0));
    }

    // Yaw 0 looks to +z and -90 to +x; pitch 90 looks straight down.
    public Vec3 getViewVector(float partialTick) {
        double yaw = Math.toRadians(this.yaw);
        double pitch = Math.toRadians(this.pitch);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
