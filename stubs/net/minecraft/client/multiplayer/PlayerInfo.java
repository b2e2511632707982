// Stand-in for the game's PlayerInfo.
package net.minecraft.client.multiplayer;

public record PlayerInfo(int getLatency) {
}
