// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    private final TagKey<Block> tag;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) { this(properties, null); }

    Block(BlockBehaviour.Properties properties, TagKey<Block> tag) {
        this.tag = tag;
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(new java.util.HashMap<>());
        createBlockStateDefinition(builder);
        defaultState = new BlockState(this, builder.defaults());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { }
    protected final void registerDefaultState(BlockState state) { defaultState = state; }
    public final BlockState defaultBlockState() { return defaultState; }
    /**
     * One fixed tag per block, unlike Minecraft's data-driven tags.
     */
    public boolean isTagged(TagKey<Block> tag) { return tag.equals(this.tag); }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { return state; }
}
