// Stand-in for the game's HeaderAndFooterLayout.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;

public final class HeaderAndFooterLayout {
    public final List<Object> footer = new ArrayList<>();

    /**
     * Returns nothing, unlike the game's.
     */
    public void addToFooter(final Object child) {
        footer.add(child);
    }
}
