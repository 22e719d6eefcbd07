// Stand-in for Minecraft's Holder: a registered value and the tag it is in, if any.
package net.minecraft.core;

public record Holder<T>(T value, String tag) {
    public boolean is(String tag) {
        return tag.equals(this.tag);
    }
}
