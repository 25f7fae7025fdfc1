// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

public record ModConfigSpec(List<ConfigValue<?>> values) {
    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Paths are ignored in this stub, unlike NeoForge, which stores each value under its path.
         */
        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(defaultValue)); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(defaultValue, value -> value >= min && value <= max)); }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private final Predicate<T> valid;
        private T value;

        ConfigValue(T defaultValue, Predicate<T> valid) { this.defaultValue = defaultValue; this.valid = valid; }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Config value read before its config is loaded");
            }
            return value;
        }

        /**
         * Null or out-of-range input falls back to the default here, while NeoForge stores the
         * given value.
         */
        public void set(T newValue) { value = newValue != null && valid.test(newValue) ? newValue : defaultValue; }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue, value -> true); }
    }

    public static final class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(int defaultValue, Predicate<Integer> valid) { super(defaultValue, valid); }
        @Override public int getAsInt() { return get(); }
    }
}
