// Stand-in for the game's OptionsList.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.OptionInstance;

public final class OptionsList {
    public final List<OptionInstance<?>> options = new ArrayList<>();

    /**
     * Appends in order, without pairing into rows.
     */
    public void addSmall(final OptionInstance<?>... small) {
        options.addAll(List.of(small));
    }

    public void addBig(final OptionInstance<?> big) {
        options.add(big);
    }
}
