// Stand-in for the game's connection to a server.
package net.minecraft.client.multiplayer;

import java.util.Map;
import java.util.UUID;

public record ClientPacketListener(Map<UUID, PlayerInfo> players) {
    /**
     * Null where the player has no entry.
     */
    public PlayerInfo getPlayerInfo(final UUID id) {
        return players.get(id);
    }
}
