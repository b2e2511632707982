// Stand-in for the game's OptionInstance.
package net.minecraft.client;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
    private final Consumer<T> onValueUpdate;

    public OptionInstance(final String caption, final Function<T, Component> tooltip, final BiFunction<Component, T, Component> toString,
            final Object values, final T initialValue, final Consumer<T> onValueUpdate) {
        this.onValueUpdate = onValueUpdate;
    }

    public static OptionInstance<Boolean> createBoolean(final String caption, final boolean initialValue, final Consumer<Boolean> onValueUpdate) {
        return new OptionInstance<>(caption, noTooltip(), (label, value) -> label, null, initialValue, onValueUpdate);
    }

    public static <T> Function<T, Component> noTooltip() {
        return value -> null;
    }

    /**
     * Only calls the callback; the game's set also validates and stores the value, skipping
     * unchanged ones.
     */
    public void set(final T value) {
        onValueUpdate.accept(value);
    }

    public record IntRange(int minInclusive, int maxInclusive) {
    }
}
