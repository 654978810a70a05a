// Stand-in for Forge's ForgeConfigSpec: ranged values with defaults and comments, read from a TOML file (night-config).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.util.*;

public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void setConfig(CommentedFileConfig config) {
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            if (!(raw instanceof Number number) || number.doubleValue() < value.min.doubleValue()
                    || number.doubleValue() > value.max.doubleValue()) {
                config.set(value.path, value.defaultValue);
                changed = true;
            }
            String range = "Range: " + value.min + " ~ " + value.max;
            config.setComment(value.path, value.comment == null ? range : value.comment + "\n" + range);
        }
        this.config = config;
        if (changed) config.save();
    }

    /**
     * Only numeric range values exist here; Forge's spec also defines boolean, string, enum and
     * list values.
     */
    public static class ConfigValue<T extends Number> {
        private final ForgeConfigSpec[] spec;
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final T min;
        private final T max;

        ConfigValue(Builder builder, String name, T defaultValue, T min, T max) {
            this.spec = builder.spec;
            this.path = new ArrayList<>(builder.section);
            path.add(name);
            this.comment = builder.comment;
            builder.comment = null;
            builder.values.add(this);
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        protected Number raw() {
            if (spec[0].config == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return spec[0].config.get(path);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, double defaultValue, double min, double max) {
            super(builder, name, defaultValue, min, max);
        }

        public Double get() { return raw().doubleValue(); }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            super(builder, name, defaultValue, min, max);
        }

        public Integer get() { return raw().intValue(); }
    }

    public static final class Builder {
        private final ForgeConfigSpec[] spec = new ForgeConfigSpec[1];
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /**
         * Forge also accepts several comment lines as varargs; this stub takes one string.
         */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(this, name, defaultValue, min, max);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, name, defaultValue, min, max);
        }

        public ForgeConfigSpec build() {
            spec[0] = new ForgeConfigSpec(values);
            return spec[0];
        }
    }
}
