// Stand-in for the game's LocalPlayer.
package net.minecraft.client.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;

/**
 * Position is fixed, unlike the game's.
 */
public record LocalPlayer(GameProfile getGameProfile, BlockPos blockPosition) {
    public UUID getUUID() {
        return getGameProfile.getId();
    }
}
