// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final Path configFolder;
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(final Path configFolder) {
        this.configFolder = configFolder;
    }

    public void registerConfig(final ModConfig.Type type, final ModConfigSpec spec, final String fileName) {
        // Reads and writes the file at once, where NeoForge loads configs later.
        spec.bind(configFolder.resolve(fileName));
    }

    public <T> void registerExtensionPoint(final Class<T> type, final T extension) {
        extensions.put(type, extension);
    }

    public <T> T getExtension(final Class<T> type) {
        return type.cast(extensions.get(type));
    }
}
