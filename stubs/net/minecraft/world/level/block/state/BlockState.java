// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block getBlock, Map<Property<?>, Object> values) {
    public boolean is(TagKey<Block> tag) { return getBlock.isTagged(tag); }
    public boolean isAir() { return getBlock == Blocks.AIR; }
    public boolean hasBlockEntity() { return getBlock instanceof EntityBlock; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    /**
     * A missing property gives null here; Minecraft throws.
     */
    public <T> T getValue(Property<T> property) { return (T) values.get(property); }

    /**
     * Adds a missing property, where Minecraft throws.
     */
    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }
}
