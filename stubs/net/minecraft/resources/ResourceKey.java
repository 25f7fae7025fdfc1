// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

public record ResourceKey<T>(String registry, String location) {
    public static <T> ResourceKey<T> minecraft(String registry, String path) { return new ResourceKey<>(registry, "minecraft:" + path); }
}
