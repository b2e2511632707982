// Stand-in for the game's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {
    public static ResourceLocation parse(final String id) {
        // Throws without a colon; the game defaults to minecraft.
        final String[] parts = id.split(":", 2);
        return new ResourceLocation(parts[0], parts[1]);
    }
}
