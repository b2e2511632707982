// Stand-in for the game's OptionsSubScreen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    public OptionsList list;
    public HeaderAndFooterLayout layout;

    public OptionsSubScreen(final Screen lastScreen, final Options options, final Component title) {
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        list = new OptionsList();
        layout = new HeaderAndFooterLayout();
        addOptions();
        addFooter();
    }

    protected abstract void addOptions();

    /**
     * Abstract here; the game's default adds a Done button that closes the screen.
     */
    protected abstract void addFooter();

    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
