// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final long seed;

    public ServerLevel(long seed, ResourceKey<Level> dimension) { super(dimension); this.seed = seed; }
    public long getSeed() { return seed; }
}
