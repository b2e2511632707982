// Stand-in for NeoForge's ModConfigSpec: typed values bound to one TOML file, read and written by NightConfig.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ModConfigSpec(final List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Writes the file back after reading it, so a missing, wrong or out of range value gets its default.
     */
    public void bind(final Path file) {
        this.file = file;
        final Config config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        values.forEach(value -> value.load(config.get(value.path)));
        // Rewrites the file on every bind, where NeoForge saves only after correcting a value.
        save();
    }

    public void save() {
        // Insertion order keeps the keys in the order they were defined.
        final Config config = TomlFormat.newConfig(LinkedHashMap::new);
        values.forEach(value -> config.set(value.path, value.get()));

        file.getParent().toFile().mkdirs();
        TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public BooleanValue define(final String path, final boolean defaultValue) {
            return new BooleanValue(this, path, defaultValue);
        }

        public IntValue defineInRange(final String path, final int defaultValue, final int min, final int max) {
            return new IntValue(this, path, defaultValue, min, max);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> accepts;
        private T value;

        ConfigValue(final Builder builder, final String path, final T defaultValue, final Predicate<Object> accepts) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.accepts = accepts;
            this.value = defaultValue;
            builder.values.add(this);
        }

        /**
         * Gives the default before binding, where NeoForge's get throws until the config loads.
         */
        public T get() {
            return value;
        }

        public void set(final T value) {
            this.value = value;
        }

        public T getDefault() {
            return defaultValue;
        }

        @SuppressWarnings("unchecked")
        private void load(final Object raw) {
            value = accepts.test(raw) ? (T) raw : defaultValue;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(final Builder builder, final String path, final boolean defaultValue) {
            super(builder, path, defaultValue, raw -> raw instanceof Boolean);
        }

        @Override
        public boolean getAsBoolean() {
            return get();
        }
    }

    public static final class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(final Builder builder, final String path, final int defaultValue, final int min, final int max) {
            super(builder, path, defaultValue, raw -> raw instanceof Integer number && number >= min && number <= max);
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }
}
