// Stand-in for Minecraft's ServerPlayerGameMode; it runs no loot tables.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public record ServerPlayerGameMode(ServerLevel level, Player player) {
    /**
     * Skips Minecraft's game-mode checks and the later playerDestroy call.
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        state.getBlock().playerWillDestroy(level, pos, state, player);
        return level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }
}
