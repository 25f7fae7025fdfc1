// Stand-in for Minecraft's Holder: equal to any other holder of the same key.
package net.minecraft.core;

public record Holder<T>(net.minecraft.resources.ResourceKey<T> key) {
}
