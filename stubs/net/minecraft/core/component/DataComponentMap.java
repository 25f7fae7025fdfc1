// Stand-in for Minecraft's DataComponentMap.
package net.minecraft.core.component;

public interface DataComponentMap {
    <T> T get(DataComponentType<T> type);
}
