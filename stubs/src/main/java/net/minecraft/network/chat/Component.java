// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public final class Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component setStyle(Style style) {
        this.style = style;
        return this;
    }

    /**
     * Replaces the whole style, where Minecraft's withStyle merges the given style over the
     * current one.
     */
    public Component withStyle(Style style) {
        return setStyle(style);
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Style getStyle() {
        return style;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(this.text);
        for (Component sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }
}
