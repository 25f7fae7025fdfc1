// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;

public final class Registries {
    public static final ResourceKey<?> BLOCK = ResourceKey.minecraft("root", "block");
    public static final ResourceKey<?> ITEM = ResourceKey.minecraft("root", "item");
    public static final ResourceKey<?> BLOCK_ENTITY_TYPE = ResourceKey.minecraft("root", "block_entity_type");
}
