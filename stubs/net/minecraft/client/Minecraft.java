// Stand-in for the game client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public ClientPacketListener connection;
    public Screen screen;
    public final Options options = new Options();

    private final Window window = new Window();
    private int fps;
    private int frames;
    private long secondStartedAt = System.nanoTime();

    public Minecraft() {
        instance = this;
        updateTitle();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public int getFps() {
        return fps;
    }

    public void countFrame() {
        // The pass that starts a new second belongs to that second.
        if (System.nanoTime() - secondStartedAt >= 1_000_000_000L) {
            fps = frames;
            frames = 0;
            secondStartedAt += 1_000_000_000L;
        }

        frames++;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(final Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }

        this.screen = screen;

        if (screen != null) {
            screen.init(this);
        }
    }

    /**
     * Always sets this fixed text, where the game's updateTitle builds it from the game state.
     */
    public void updateTitle() {
        window.setTitle("Minecraft 1.21.1");
    }
}
