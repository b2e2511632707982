/*
 * Options screen for the mod: each toggle and the interval slider is an OptionInstance that writes
 * into its config value as soon as it changes, while the file on disk is written only by
 * SPEC.save() on reset or when the screen is removed. Removal also asks TitleBarClient to refresh,
 * so changes show on the next tick rather than after the interval. The footer holds Reset and Done
 * buttons.
 */
package dev.mireza.titlebar;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class TitleBarConfigScreen extends OptionsSubScreen {
    public TitleBarConfigScreen(final Screen parent) {
        super(parent, Minecraft.getInstance().options, Component.translatable("way_better_title_bar.config.title"));
    }

    @Override
    protected void addOptions() {
        // Ten toggles, laid out two per row by addSmall.
        list.addSmall(
                booleanOption("enabled", TitleBarConfig.ENABLED),
                booleanOption("dark_title_bar", TitleBarConfig.DARK_TITLE_BAR),
                booleanOption("player_name", TitleBarConfig.SHOW_PLAYER_NAME),
                booleanOption("fps", TitleBarConfig.SHOW_FPS),
                booleanOption("ping", TitleBarConfig.SHOW_PING),
                booleanOption("memory", TitleBarConfig.SHOW_MEMORY),
                booleanOption("biome", TitleBarConfig.SHOW_BIOME),
                booleanOption("x", TitleBarConfig.SHOW_X),
                booleanOption("y", TitleBarConfig.SHOW_Y),
                booleanOption("z", TitleBarConfig.SHOW_Z)
        );

        // The slider range matches the spec's 1..60, so set never gets an out-of-range value; the
        // label shows the number through a translated pattern.
        list.addBig(new OptionInstance<>(
                "way_better_title_bar.config.update_interval",
                OptionInstance.noTooltip(),
                (caption, value) -> Component.translatable(
                        "way_better_title_bar.config.update_interval.value",
                        value
                ),
                new OptionInstance.IntRange(1, 60),
                TitleBarConfig.UPDATE_INTERVAL_SECONDS.getAsInt(),
                TitleBarConfig.UPDATE_INTERVAL_SECONDS::set
        ));
    }

    /**
     * The label key is way_better_title_bar.config. followed by key; the toggle starts from the
     * stored value and passes each change to set.
     */
    private static OptionInstance<Boolean> booleanOption(final String key, final ModConfigSpec.BooleanValue value) {
        return OptionInstance.createBoolean(
                "way_better_title_bar.config." + key,
                value.getAsBoolean(),
                value::set
        );
    }

    @Override
    protected void addFooter() {
        final LinearLayout buttons = LinearLayout.horizontal().spacing(8);

        buttons.addChild(Button.builder(Component.translatable("way_better_title_bar.config.reset"), button -> resetDefaults())
                .width(150)
                .build());
        buttons.addChild(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .width(150)
                .build());

        layout.addToFooter(buttons);
    }

    /**
     * Restores each value to its spec default and saves. The screen is then rebuilt on the same
     * parent, because the existing OptionInstances keep the values they were created with and
     * would show the old state.
     */
    private void resetDefaults() {
        TitleBarConfig.ENABLED.set(TitleBarConfig.ENABLED.getDefault());
        TitleBarConfig.DARK_TITLE_BAR.set(TitleBarConfig.DARK_TITLE_BAR.getDefault());
        TitleBarConfig.SHOW_PLAYER_NAME.set(TitleBarConfig.SHOW_PLAYER_NAME.getDefault());
        TitleBarConfig.SHOW_FPS.set(TitleBarConfig.SHOW_FPS.getDefault());
        TitleBarConfig.SHOW_PING.set(TitleBarConfig.SHOW_PING.getDefault());
        TitleBarConfig.SHOW_MEMORY.set(TitleBarConfig.SHOW_MEMORY.getDefault());
        TitleBarConfig.SHOW_BIOME.set(TitleBarConfig.SHOW_BIOME.getDefault());
        TitleBarConfig.SHOW_X.set(TitleBarConfig.SHOW_X.getDefault());
        TitleBarConfig.SHOW_Y.set(TitleBarConfig.SHOW_Y.getDefault());
        TitleBarConfig.SHOW_Z.set(TitleBarConfig.SHOW_Z.getDefault());
        TitleBarConfig.UPDATE_INTERVAL_SECONDS.set(TitleBarConfig.UPDATE_INTERVAL_SECONDS.getDefault());
        TitleBarConfig.SPEC.save();
        minecraft.setScreen(new TitleBarConfigScreen(lastScreen));
    }

    @Override
    public void removed() {
        // Runs whenever this screen leaves, including when resetDefaults replaces it, so edits are
        // saved without a separate save button.
        TitleBarConfig.SPEC.save();
        TitleBarClient.requestRefresh();
    }
}
