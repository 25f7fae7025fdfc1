// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public record StateDefinition<O, S>(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Object>, S> factory) {
    /** The state with the first possible value of each property. */
    public S any() {
        Map<Property<?>, Object> values = new HashMap<>();
        properties.forEach(property -> values.put(property, property.getPossibleValues().get(0)));
        return factory.apply(owner, values);
    }

    public record Builder<O, S>(O owner, List<Property<?>> properties) {
        public Builder(O owner) { this(owner, new ArrayList<>()); }
        public Builder<O, S> add(Property<?>... added) { properties.addAll(List.of(added)); return this; }
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Object>, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}
