// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = ResourceKey.minecraft("creative_mode_tab", "natural_blocks");
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = ResourceKey.minecraft("creative_mode_tab", "spawn_eggs");
}
