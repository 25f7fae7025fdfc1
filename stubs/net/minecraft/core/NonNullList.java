// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

/**
 * Unlike Minecraft's NonNullList, this one accepts null in set and add.
 */
public final class NonNullList<E> extends ArrayList<E> {
    private final E defaultValue;

    private NonNullList(int size, E defaultValue) { super(Collections.nCopies(size, defaultValue)); this.defaultValue = defaultValue; }
    public static <E> NonNullList<E> withSize(int size, E defaultValue) { return new NonNullList<>(size, defaultValue); }
    @Override public void clear() { Collections.fill(this, defaultValue); }
}
