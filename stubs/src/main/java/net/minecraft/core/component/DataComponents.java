// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;

public final class DataComponents {
    public static final Type<Component> CUSTOM_NAME = new Type<>();
    public static final Type<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new Type<>();

    /**
     * Minecraft calls this DataComponentType.
     */
    public static final class Type<T> {
    }
}
