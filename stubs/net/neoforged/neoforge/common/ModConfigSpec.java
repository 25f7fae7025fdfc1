// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

public record ModConfigSpec(List<ConfigValue<?>> values) {
    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, defaultValue)); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path, defaultValue, value -> value >= min && value <= max)); }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
    }

    /** Read before its spec is loaded, a value throws. */
    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<T> valid;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<T> valid) { this.path = path; this.defaultValue = defaultValue; this.valid = valid; }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value " + path + " before its config is loaded");
            }
            return value;
        }

        /** As in an edited config file, a missing or invalid value is corrected to the default. */
        public void set(T newValue) { value = newValue != null && valid.test(newValue) ? newValue : defaultValue; }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue, value -> true); }
    }

    public static final class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(String path, int defaultValue, Predicate<Integer> valid) { super(path, defaultValue, valid); }
        @Override public int getAsInt() { return get(); }
    }
}
