// Stand-in for NeoForge's ChunkEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.bus.api.Event;

public abstract class ChunkEvent extends Event {
    private final ChunkAccess chunk;

    protected ChunkEvent(ChunkAccess chunk) { this.chunk = chunk; }
    public ChunkAccess getChunk() { return chunk; }
    public Level getLevel() { return chunk.getLevel(); }

    /** Posted on the game bus as a chunk loads; newChunk when it was generated just now. */
    public static class Load extends ChunkEvent {
        private final boolean newChunk;

        public Load(ChunkAccess chunk, boolean newChunk) { super(chunk); this.newChunk = newChunk; }
        public boolean isNewChunk() { return newChunk; }
    }
}
