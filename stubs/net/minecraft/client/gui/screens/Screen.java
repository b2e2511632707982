// Stand-in for the game's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

public abstract class Screen {
    protected Minecraft minecraft;

    /**
     * The game's version also takes width and height.
     */
    public final void init(final Minecraft minecraft) {
        this.minecraft = minecraft;
        init();
    }

    protected void init() {
    }

    public void removed() {
    }
}
