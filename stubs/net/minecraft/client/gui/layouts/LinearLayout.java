// Stand-in for the game's LinearLayout.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;

public final class LinearLayout {
    public final List<Object> children = new ArrayList<>();

    public static LinearLayout horizontal() {
        return new LinearLayout();
    }

    /**
     * Spacing is ignored here.
     */
    public LinearLayout spacing(final int spacing) {
        return this;
    }

    public void addChild(final Object child) {
        children.add(child);
    }
}
