// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

public final class CompoundTag extends LinkedHashMap<String, Object> {
    public void putString(String key, String value) { put(key, value); }
    public boolean contains(String key) { return containsKey(key); }
    public CompoundTag getCompoundOrEmpty(String key) { return get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public String getStringOr(String key, String fallback) { return get(key) instanceof String value ? value : fallback; }
    public double getDoubleOr(String key, double fallback) { return get(key) instanceof Number value ? value.doubleValue() : fallback; }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Only nested compounds are copied here; Minecraft also copies nested lists and arrays.
        forEach((key, value) -> copy.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }
}
