// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LOGS = new TagKey<>("minecraft:logs");
    public static final TagKey<Block> LEAVES = new TagKey<>("minecraft:leaves");
}
