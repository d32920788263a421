// Stand-in for NeoForge's ModConfigSpec, on night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new HashMap<>();
    private CommentedConfig config;

    // a value that is missing or out of its range goes back to its default; the file is written back
    public void load(Path file) {
        file.toAbsolutePath().getParent().toFile().mkdirs();
        CommentedFileConfig fileConfig = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build();
        fileConfig.load();
        spec.correct(fileConfig);
        comments.forEach(fileConfig::setComment);
        fileConfig.save();
        config = fileConfig;
    }

    public static class Builder {
        private final ModConfigSpec built = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        /**
         * A pending comment waits for the next value here; NeoForge attaches it to the section
         * being pushed.
         */
        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /**
         * Unlike NeoForge, no range line is added to the value's comment.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            String key = key(name);
            built.spec.defineInRange(key, defaultValue, min, max);
            return new IntValue(built, key);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            String key = key(name);
            built.spec.define(key, defaultValue);
            return new BooleanValue(built, key);
        }

        public ModConfigSpec build() {
            return built;
        }

        private String key(String name) {
            String key = path.isEmpty() ? name : String.join(".", path) + "." + name;
            if (comment != null) {
                built.comments.put(key, comment);
                comment = null;
            }
            return key;
        }
    }

    public static class ConfigValue<T> {
        private final ModConfigSpec spec;
        private final String path;

        ConfigValue(ModConfigSpec spec, String path) {
            this.spec = spec;
            this.path = path;
        }

        public T get() {
            // Before load, config is null here and this throws a NullPointerException; NeoForge
            // throws an IllegalStateException saying the config is not loaded.
            return spec.config.get(path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec spec, String path) {
            super(spec, path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, String path) {
            super(spec, path);
        }
    }
}
