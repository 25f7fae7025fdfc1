// Stand-in for Minecraft's ChunkAccess.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.*;

public abstract class ChunkAccess {
    private final Level level;
    private final ChunkPos pos;

    protected ChunkAccess(Level level, ChunkPos pos) { this.level = level; this.pos = pos; }
    public Level getLevel() { return level; }
    public ChunkPos getPos() { return pos; }
}
