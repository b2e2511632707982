/*
 * Client ticks are throttled by a nanosecond deadline. When the deadline passes, the Windows title
 * bar theme is synced with the config and the window title is rebuilt from the enabled fields,
 * joined by separators. Static fields carry state between ticks: the deadline, the last themed
 * window and theme, and the last title with a flag marking it as customized. When the feature is
 * off or no world is loaded, a customized title is reset to the default once. requestRefresh
 * zeroes the deadline so the next tick updates at once.
 */
package dev.mireza.titlebar;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.lwjgl.glfw.GLFWNativeWin32;
import org.lwjgl.system.Platform;

@EventBusSubscriber(modid = MireZaTitleBar.MOD_ID, value = Dist.CLIENT)
public final class TitleBarClient {
	private static final Runtime RUNTIME = Runtime.getRuntime();
	private static final String SEPARATOR = " | ";
	private static final String DEFAULT_TITLE = "Minecraft 1.21.1";

	/**
	 * Deadline in System.nanoTime units; zero means update on the next tick.
	 */
	private static long nextUpdateAt;
	/**
	 * Window handle and theme last sent to DWM, so the native call repeats only when either
	 * changes.
	 */
	private static long themedWindow;
	private static boolean darkThemeApplied;
	/**
	 * True only while a built title is shown, so restoreTitle resets the title once rather than on
	 * every interval.
	 */
	private static boolean titleWasCustomized;
	private static String cachedTitle;

	public static void requestRefresh() {
		nextUpdateAt = 0L;
	}

	@SubscribeEvent
	public static void onClientTick(final ClientTickEvent.Post event) {
		final long now = System.nanoTime();

		if (now < nextUpdateAt) {
			return;
		}

		// The long literal makes the product a long; at the 60-second maximum, 60 * 1_000_000_000
		// would overflow an int. The default of 3 schedules 3_000_000_000 ns ahead.
		nextUpdateAt = now + TitleBarConfig.UPDATE_INTERVAL_SECONDS.getAsInt() * 1_000_000_000L;

		final Minecraft minecraft = Minecraft.getInstance();
		// The theme is synced even when the title feature is off or no world is loaded.
		applyDarkTheme(minecraft);
		updateTitle(minecraft);
	}

	private static void updateTitle(final Minecraft minecraft) {
		if (!TitleBarConfig.ENABLED.getAsBoolean() || minecraft.player == null || minecraft.level == null) {
			restoreTitle(minecraft);
			return;
		}

		final StringBuilder title = new StringBuilder(160);

		if (TitleBarConfig.SHOW_PLAYER_NAME.getAsBoolean()) {
			append(title, "Name: " + minecraft.player.getGameProfile().getName());
		}

		if (TitleBarConfig.SHOW_FPS.getAsBoolean()) {
			append(title, "FPS: " + minecraft.getFps());
		}

		if (TitleBarConfig.SHOW_PING.getAsBoolean()) {
			final PlayerInfo info = minecraft.getConnection() == null
					? null
					: minecraft.getConnection().getPlayerInfo(minecraft.player.getUUID());

			// Shows 0 when there is no connection or no entry for this player.
			append(title, "Ping: " + (info == null ? 0 : info.getLatency()));
		}

		if (TitleBarConfig.SHOW_MEMORY.getAsBoolean()) {
			// >> 20 turns bytes into mebibytes, e.g. 536870912 bytes becomes 512.
			final long used = (RUNTIME.totalMemory() - RUNTIME.freeMemory()) >> 20;
			final long maximum = RUNTIME.maxMemory() >> 20;

			append(title, "Memory: " + used + "/" + maximum + " MB");
		}

		if (TitleBarConfig.SHOW_BIOME.getAsBoolean()) {
			final ResourceLocation biome = minecraft.level.getBiome(minecraft.player.blockPosition())
					.unwrapKey()
					.map(key -> key.location())
					.orElse(null);

			append(title, "Biome: " + formatBiome(biome));
		}

		final BlockPos position = minecraft.player.blockPosition();

		if (TitleBarConfig.SHOW_X.getAsBoolean()) {
			append(title, "X: " + position.getX());
		}

		if (TitleBarConfig.SHOW_Y.getAsBoolean()) {
			append(title, "Y: " + position.getY());
		}

		if (TitleBarConfig.SHOW_Z.getAsBoolean()) {
			append(title, "Z: " + position.getZ());
		}

		// With every field switched off the title falls back to the default and does not count as
		// customized.
		final String value = title.length() == 0 ? DEFAULT_TITLE : title.toString();
		cachedTitle = value;
		minecraft.getWindow().setTitle(value);
		titleWasCustomized = title.length() != 0;
	}

	public static void reapplyCachedTitle(final Minecraft minecraft) {
		if (titleWasCustomized
				&& cachedTitle != null
				&& TitleBarConfig.ENABLED.getAsBoolean()
				&& minecraft.player != null
				&& minecraft.level != null) {
			minecraft.getWindow().setTitle(cachedTitle);
		}
	}

	/**
	 * Underscores become spaces, and the first letter and each letter after a space are
	 * uppercased, e.g. dark_forest becomes Dark Forest; a null id gives Unknown.
	 */
	private static String formatBiome(final ResourceLocation biome) {
		if (biome == null) {
			return "Unknown";
		}

		final String path = biome.getPath().replace('_', ' ');
		final StringBuilder result = new StringBuilder(path.length());
		boolean capitalize = true;

		for (int i = 0; i < path.length(); i++) {
			final char character = path.charAt(i);
			result.append(capitalize ? Character.toUpperCase(character) : character);
			capitalize = character == ' ';
		}

		return result.toString();
	}

	private static void append(final StringBuilder title, final String value) {
		if (title.length() != 0) {
			title.append(SEPARATOR);
		}

		title.append(value);
	}

	private static void restoreTitle(final Minecraft minecraft) {
		if (titleWasCustomized) {
			minecraft.getWindow().setTitle(DEFAULT_TITLE);
			cachedTitle = DEFAULT_TITLE;
			titleWasCustomized = false;
		}
	}

	private static void applyDarkTheme(final Minecraft minecraft) {
		if (Platform.get() != Platform.WINDOWS) {
			return;
		}

		final long window = minecraft.getWindow().getWindow();
		final boolean desired = TitleBarConfig.DARK_TITLE_BAR.getAsBoolean();

		// A new handle, such as after the window is recreated, or a changed setting triggers a
		// reapply.
		if (window == themedWindow && desired == darkThemeApplied) {
			return;
		}

		try {
			final long handle = GLFWNativeWin32.glfwGetWin32Window(window);
			final IntByReference enabled = new IntByReference(desired ? 1 : 0);
			final Pointer pointer = Pointer.createConstant(handle);
			// Attribute 20 is the immersive dark mode flag; older Windows 10 builds use 19 instead.
			final int result = DwmApi.INSTANCE.DwmSetWindowAttribute(pointer, 20, enabled, 4);

			// A nonzero HRESULT from attribute 20 triggers the fallback.
			if (result != 0) {
				DwmApi.INSTANCE.DwmSetWindowAttribute(pointer, 19, enabled, 4);
			}

			themedWindow = window;
			darkThemeApplied = desired;
		} catch (final Throwable ignored) {
			themedWindow = window;
			darkThemeApplied = desired;
		}
	}

	private interface DwmApi extends Library {
		DwmApi INSTANCE = Native.load("dwmapi", DwmApi.class);

		int DwmSetWindowAttribute(Pointer hwnd, int attribute, IntByReference value, int size);
	}

	private TitleBarClient() {
	}
}
