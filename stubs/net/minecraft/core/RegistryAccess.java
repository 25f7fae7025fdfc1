// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    /**
     * Never throws, unlike Minecraft's for an unknown key.
     */
    public <T> Holder<T> getOrThrow(ResourceKey<T> key) { return new Holder<>(key); }
}
