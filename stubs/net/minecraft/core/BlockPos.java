// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos relative(Direction d) { return new BlockPos(getX + d.getStepX(), getY + d.getStepY(), getZ + d.getStepZ()); }
    public BlockPos above() { return relative(Direction.UP); }
    public String toShortString() { return getX + ", " + getY + ", " + getZ; }
}
