// Stand-in for the game's Component.
package net.minecraft.network.chat;

public record Component(String key, Object... args) {
    public static Component translatable(final String key, final Object... args) {
        return new Component(key, args);
    }
}
