// Stand-in for the game's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public record ClientLevel(Holder<Biome> biome) {
    /**
     * Ignores the position, unlike the game.
     */
    public Holder<Biome> getBiome(final BlockPos position) {
        return biome;
    }
}
