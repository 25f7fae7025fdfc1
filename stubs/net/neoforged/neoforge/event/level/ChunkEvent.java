// Stand-in for NeoForge's ChunkEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.bus.api.Event;

public final class ChunkEvent {
    public static class Load extends Event {
        private final ChunkAccess chunk;
        private final boolean newChunk;

        public Load(ChunkAccess chunk, boolean newChunk) { this.chunk = chunk; this.newChunk = newChunk; }
        public ChunkAccess getChunk() { return chunk; }
        public Level getLevel() { return chunk.getLevel(); }
        public boolean isNewChunk() { return newChunk; }
    }
}
