// Stand-in for the game's start: loads the mod, puts a player in a world, ticks 20 times a second and
// prints each title set.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import dev.mireza.titlebar.MireZaTitleBar;
import dev.mireza.titlebar.TitleBarClient;

import net.minecraft.client.Minecraft;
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

public final class Main {
    public static void main(final String[] args) throws InterruptedException {
        final Minecraft minecraft = new Minecraft();
        final int seconds;

        try {
            if (args.length > 7) {
                throw new IllegalArgumentException();
            }

            final GameProfile profile = new GameProfile(UUID.randomUUID(), args[0]);
            minecraft.player = new LocalPlayer(profile, new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])));
            minecraft.level = new ClientLevel(new Holder<>(new ResourceKey<>(ResourceLocation.parse(args[4]))));
            seconds = Integer.parseInt(args[5]);

            // Without a ping there is no connection.
            if (args.length > 6) {
                minecraft.connection = new ClientPacketListener(Map.of(profile.getId(), new PlayerInfo(Integer.parseInt(args[6]))));
            }
        } catch (final RuntimeException exception) {
            System.err.println("usage: NAME X Y Z BIOME SECONDS [PING], for example Steve 12 64 -7 minecraft:dark_forest 7 42");
            System.exit(2);
            return;
        }

        new MireZaTitleBar(BusBuilder.builder().build(), new ModContainer(Path.of("run", "config")));
        final IEventBus gameBus = BusBuilder.builder().build();

        // The loader puts the mod's client subscriber on the game bus.
        gameBus.register(TitleBarClient.class);

        final long start = System.nanoTime();
        // Below any count, so the first pass prints the title the window starts with.
        int shown = -1;

        for (long tick = 1; tick <= seconds * 20L; tick++) {
            minecraft.countFrame();
            gameBus.post(new ClientTickEvent.Post());

            if (minecraft.getWindow().getTitleSets() != shown) {
                shown = minecraft.getWindow().getTitleSets();
                System.out.println(minecraft.getWindow().getTitle());
            }

            // A fixed rate from the start, so a slow pass does not push the later ones back.
            Thread.sleep(Math.max(0L, (start + tick * 50_000_000L - System.nanoTime()) / 1_000_000L));
        }
    }

    private Main() {
    }
}
