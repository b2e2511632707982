/*
 * Client-only mod entry point: on construction it registers the client config spec under a custom
 * file path and puts the config screen in the mods menu.
 */
package dev.mireza.titlebar;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = MireZaTitleBar.MOD_ID, dist = Dist.CLIENT)
public final class MireZaTitleBar {
    public static final String MOD_ID = "way_better_title_bar";

    public MireZaTitleBar(final IEventBus modBus, final ModContainer container) {
        // Config file sits in a mireza subfolder of the config directory, not the default name.
        container.registerConfig(ModConfig.Type.CLIENT, TitleBarConfig.SPEC, "mireza/way_better_title_bar-client.toml");
        // The factory passes the current screen as parent, so leaving the config screen returns
        // there.
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (mod, parent) -> new TitleBarConfigScreen(parent)
        );
    }
}
