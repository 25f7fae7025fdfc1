// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.tags.*;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = block(null), GRASS_BLOCK = block(null), OAK_PLANKS = block(null), OAK_LEAVES = block(BlockTags.LEAVES);
    public static final Block OAK_LOG = log(), SPRUCE_LOG = log(), BIRCH_LOG = log(), JUNGLE_LOG = log(), ACACIA_LOG = log(),
        DARK_OAK_LOG = log(), MANGROVE_LOG = log(), CHERRY_LOG = log(), PALE_OAK_LOG = log();
    public static final Block STRIPPED_OAK_LOG = log();

    /**
     * One fixed tag each, unlike Minecraft's data-driven tags.
     */
    private static Block block(TagKey<Block> tag) { return new Block(BlockBehaviour.Properties.of(), tag); }
    private static Block log() { return block(BlockTags.LOGS); }
}
