// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    private final Set<Block> validBlocks;

    /**
     * The factory is dropped, unlike Minecraft's.
     */
    public BlockEntityType(BiFunction<BlockPos, BlockState, ? extends T> factory, Block... validBlocks) { this.validBlocks = Set.of(validBlocks); }
    public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }
}
