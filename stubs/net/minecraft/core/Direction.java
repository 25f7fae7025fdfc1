// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final List<Direction> CLOCKWISE = List.of(NORTH, EAST, SOUTH, WEST);
    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) { this.stepX = stepX; this.stepY = stepY; this.stepZ = stepZ; }
    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    public Direction getClockWise() { return CLOCKWISE.get((CLOCKWISE.indexOf(this) + 1) % 4); }
    public static Direction fromYRot(double yRot) { return CLOCKWISE.get(Math.floorMod(Math.round(yRot / 90.0D) + 2, 4)); }
    @Override public String toString() { return name().toLowerCase(Locale.ROOT); }

    public enum Plane implements Predicate<Direction> {
        HORIZONTAL;
        @Override public boolean test(Direction direction) { return direction.stepY == 0; }
        public Direction getRandomDirection(RandomSource random) { return CLOCKWISE.get(random.nextInt(4)); }
    }
}
