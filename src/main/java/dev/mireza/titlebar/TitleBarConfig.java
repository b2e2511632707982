/*
 * Builds the client config spec in a static block: a master switch, a dark title bar switch, the
 * refresh interval in seconds and one toggle per title field, all toggles defaulting to true.
 * TitleBarClient reads these values live and TitleBarConfigScreen writes them.
 */
package dev.mireza.titlebar;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class TitleBarConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ENABLED;
    public static final ModConfigSpec.BooleanValue DARK_TITLE_BAR;
    public static final ModConfigSpec.IntValue UPDATE_INTERVAL_SECONDS;

    public static final ModConfigSpec.BooleanValue SHOW_PLAYER_NAME;
    public static final ModConfigSpec.BooleanValue SHOW_FPS;
    public static final ModConfigSpec.BooleanValue SHOW_PING;
    public static final ModConfigSpec.BooleanValue SHOW_MEMORY;
    public static final ModConfigSpec.BooleanValue SHOW_BIOME;
    public static final ModConfigSpec.BooleanValue SHOW_X;
    public static final ModConfigSpec.BooleanValue SHOW_Y;
    public static final ModConfigSpec.BooleanValue SHOW_Z;

    static {
        final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        ENABLED = builder.define("enabled", true);
        DARK_TITLE_BAR = builder.define("darkTitleBar", true);
        // Default 3 seconds, limited to 1..60; the screen slider uses the same bounds.
        UPDATE_INTERVAL_SECONDS = builder.defineInRange("updateIntervalSeconds", 3, 1, 60);
        SHOW_PLAYER_NAME = builder.define("showPlayerName", true);
        SHOW_FPS = builder.define("showFps", true);
        SHOW_PING = builder.define("showPing", true);
        SHOW_MEMORY = builder.define("showMemory", true);
        SHOW_BIOME = builder.define("showBiome", true);
        SHOW_X = builder.define("showX", true);
        SHOW_Y = builder.define("showY", true);
        SHOW_Z = builder.define("showZ", true);
        // SPEC is built last so it holds every value defined above.
        SPEC = builder.build();
    }

    private TitleBarConfig() {
    }
}
