// Stand-in for Minecraft's ResourceKey: an id within the registry that it names.
package net.minecraft.resources;

public record ResourceKey<T>(String registry, Identifier location) {
    public static <T> ResourceKey<T> minecraft(String registry, String path) { return new ResourceKey<>(registry, new Identifier("minecraft", path)); }
}
