/*
 * Drives the title bar mod end to end: each test loads the mod into a container whose config lives
 * in a fresh temporary folder, registers TitleBarClient on its own game bus, and puts a player
 * named Steve at 12, 64, -7 in a dark forest with ping 42. Then it posts client tick events and
 * reads the window title. TitleBarConfig values are read statically, and each load rebinds them to
 * the file in the new folder; a missing file gives every value its default. The refresh requested
 * at the end of setup lets the first tick build the title.
 */
package dev.mireza.titlebar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

final class TitleBarTest {
    /**
     * Shared by the profile and the connection's player map, so the ping lookup for the player
     * finds the entry holding 42.
     */
    private static final UUID ID = UUID.randomUUID();
    /**
     * The fixed text Minecraft.updateTitle sets, so it is the window title before the mod writes
     * one.
     */
    private static final String DEFAULT_TITLE = "Minecraft 1.21.1";

    /**
     * JUnit gives each test a new empty folder, so the config file does not exist until load
     * writes it.
     */
    @TempDir
    Path configFolder;

    /**
     * Separate from the mod bus handed to MireZaTitleBar; only TitleBarClient's handlers listen
     * here.
     */
    private final IEventBus gameBus = BusBuilder.builder().build();
    /**
     * The screen that settings must return to; tests compare it by identity.
     */
    private final Screen parent = new Screen() {
    };
    private ModContainer container;
    private Minecraft minecraft;
    private Path file;

    @BeforeEach
    void loadModAndJoinWorld() {
        container = load();
        file = configFolder.resolve("mireza/way_better_title_bar-client.toml");
        gameBus.register(TitleBarClient.class);
        // Becomes Minecraft.getInstance() and sets the default title, so the fields below must be
        // set on this object.
        minecraft = new Minecraft();
        minecraft.player = new LocalPlayer(new GameProfile(ID, "Steve"), new BlockPos(12, 64, -7));
        minecraft.level = new ClientLevel(new Holder<>(new ResourceKey<>(ResourceLocation.parse("minecraft:dark_forest"))));
        minecraft.connection = new ClientPacketListener(Map.of(ID, new PlayerInfo(42)));
        TitleBarClient.requestRefresh();
    }

    /**
     * Builds a new container on the same folder each time, so a second call reads back the file
     * the first one wrote.
     */
    private ModContainer load() {
        final ModContainer loaded = new ModContainer(configFolder);
        new MireZaTitleBar(BusBuilder.builder().build(), loaded);
        return loaded;
    }

    /**
     * One game tick, after which the title is read straight from the window.
     */
    private String tick() {
        gameBus.post(new ClientTickEvent.Post());
        return minecraft.getWindow().getTitle();
    }

    private String refreshAndTick() {
        TitleBarClient.requestRefresh();
        return tick();
    }

    private void openSettings() {
        minecraft.setScreen(container.getExtension(IConfigScreenFactory.class).createScreen(container, parent));
    }

    /**
     * Index into the footer row: in the settings test, 0 resets to defaults and reopens the
     * screen, and 1 returns to the parent with the file written.
     */
    private void press(final int button) {
        final LinearLayout buttons = (LinearLayout) ((TitleBarConfigScreen) minecraft.screen).layout.footer.get(0);
        ((Button) buttons.children.get(button)).press();
    }

    @Test
    void loadingWritesTheConfigFileReadBackAtTheNextStartAndRegistersTheScreen() throws Exception {
        assertInstanceOf(TitleBarConfigScreen.class, container.getExtension(IConfigScreenFactory.class).createScreen(container, parent));
        // Out of range falls back to the default.
        Files.writeString(file, Files.readString(file).replace("showFps = true", "showFps = false").replace("= 3", "= 99"));
        // Read as at a restart: the valid showFps = false is kept, while 99 for the interval
        // becomes 3.
        load();
        assertFalse(TitleBarConfig.SHOW_FPS.getAsBoolean());
        assertEquals(3, TitleBarConfig.UPDATE_INTERVAL_SECONDS.getAsInt());
    }

    @Test
    void titleShowsEveryField() {
        // FPS reads 0 because nothing here calls countFrame. Memory differs per machine, hence the
        // digit patterns. The path dark_forest shows as Dark Forest.
        assertTrue(tick().matches("Name: Steve \\| FPS: 0 \\| Ping: 42 \\| Memory: \\d+/\\d+ MB \\| Biome: Dark Forest \\| X: 12 \\| Y: 64 \\| Z: -7"));
    }

    @Test
    void fieldsSwitchOffAndMissingDataReadsAsDefaults() {
        TitleBarConfig.SHOW_PLAYER_NAME.set(false);
        TitleBarConfig.SHOW_FPS.set(false);
        TitleBarConfig.SHOW_MEMORY.set(false);
        TitleBarConfig.SHOW_Y.set(false);
        // A holder without a key gives Unknown, and no connection gives ping 0 rather than
        // dropping the field.
        minecraft.level = new ClientLevel(new Holder<>(null));
        minecraft.connection = null;
        assertEquals("Ping: 0 | Biome: Unknown | X: 12 | Z: -7", tick());

        TitleBarConfig.SHOW_PING.set(false);
        TitleBarConfig.SHOW_BIOME.set(false);
        TitleBarConfig.SHOW_X.set(false);
        TitleBarConfig.SHOW_Z.set(false);
        // With every field off, the title is the game's default and not an empty one.
        assertEquals(DEFAULT_TITLE, refreshAndTick());
    }

    @Test
    void defaultTitleIsPutBackOnceWhenDisabledOrLeft() {
        // Lets the mod set its own title first, so disabling has something to undo.
        tick();
        TitleBarConfig.ENABLED.set(false);
        assertEquals(DEFAULT_TITLE, refreshAndTick());
        // Once the default has been restored, a title set elsewhere is left alone on later
        // refreshes.
        minecraft.getWindow().setTitle("Other");
        assertEquals("Other", refreshAndTick());

        TitleBarConfig.ENABLED.set(true);
        refreshAndTick();
        // Having no player restores the default, the same as disabling.
        minecraft.player = null;
        assertEquals(DEFAULT_TITLE, refreshAndTick());
    }

    @Test
    void cachedTitleReturnsAfterTheGameSetsItsOwnUnlessDisabled() {
        final String title = tick();
        // The game resets the title here; reapplyCachedTitle must bring back the mod's last one.
        minecraft.updateTitle();
        TitleBarClient.reapplyCachedTitle(minecraft);
        assertEquals(title, minecraft.getWindow().getTitle());

        TitleBarConfig.ENABLED.set(false);
        minecraft.updateTitle();
        TitleBarClient.reapplyCachedTitle(minecraft);
        assertEquals(DEFAULT_TITLE, minecraft.getWindow().getTitle());
    }

    @Test
    void ticksWithinTheIntervalChangeNothingUntilARefresh() {
        tick();
        TitleBarConfig.SHOW_FPS.set(false);
        // Still within the update interval, so this tick keeps the old title with FPS.
        assertTrue(tick().contains("FPS"));
        assertTrue(refreshAndTick().startsWith("Name: Steve | Ping"));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void settingsScreenWritesSavesResetsAndGoesBack() throws Exception {
        tick();
        openSettings();
        // The raw cast lets boolean and integer options be set through one list; by the file
        // checks below, index 3 is showFps and index 10 is updateIntervalSeconds.
        final List<OptionInstance> options = (List) ((TitleBarConfigScreen) minecraft.screen).list.options;
        options.get(3).set(false);
        options.get(10).set(10);
        press(1);
        assertSame(parent, minecraft.screen);
        // The newline before showPing also checks that keys are written in definition order.
        assertTrue(Files.readString(file).contains("showFps = false\nshowPing"));
        assertTrue(Files.readString(file).contains("updateIntervalSeconds = 10\n"));
        // Leaving asked for a refresh, so this tick already shows the change.
        assertTrue(tick().startsWith("Name: Steve | Ping"));

        openSettings();
        final Screen opened = minecraft.screen;
        // Reset writes the defaults back (3 for the interval) and opens a fresh screen in place of
        // this one.
        press(0);
        assertTrue(Files.readString(file).contains("updateIntervalSeconds = 3\n"));
        assertTrue(TitleBarConfig.SHOW_FPS.getAsBoolean());
        assertNotSame(opened, minecraft.screen);
        press(1);
        assertSame(parent, minecraft.screen);
    }
}
