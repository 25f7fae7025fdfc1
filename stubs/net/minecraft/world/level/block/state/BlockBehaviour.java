// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties of() { return new Properties(); }
        /**
         * Copies nothing, unlike Minecraft.
         */
        public static Properties ofFullCopy(BlockBehaviour block) { return new Properties(); }
    }
}
