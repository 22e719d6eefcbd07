// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    // The selected slot when it is empty, else the first empty one.
    public void placeItemBackInInventory(ItemStack stack) {
        int slot = getSelectedItem().isEmpty() ? selected : Arrays.asList(items).indexOf(ItemStack.EMPTY);
        // Full means lost here; Minecraft drops it.
        if (slot >= 0) items[slot] = stack;
    }
}
