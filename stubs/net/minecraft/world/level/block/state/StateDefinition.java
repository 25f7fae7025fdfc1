// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    /** The properties of a block's states, each at its first possible value in the default state. */
    public record Builder<O, S>(Map<Property<?>, Object> defaults) {
        public Builder<O, S> add(Property<?>... properties) {
            for (Property<?> property : properties) {
                defaults.put(property, property.getPossibleValues().get(0));
            }
            return this;
        }
    }
}
