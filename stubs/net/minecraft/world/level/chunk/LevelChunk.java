// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(net.minecraft.world.level.Level level, net.minecraft.world.level.ChunkPos pos) { super(level, pos); }
}
