// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;

public record EntityType<T extends Entity>(String id, String englishName, double width, double height, BiFunction<EntityType<T>, Level, T> factory) {
    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();
    public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player", "Player", 0.6, 1.8, null);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("minecraft:item", "Item", 0.25, 0.25, null);
    public static final EntityType<LivingEntity> FOX = new EntityType<>("minecraft:fox", "Fox", 0.6, 0.7, LivingEntity::new);

    public EntityType {
        BY_ID.put(id, this);
    }

    public Component getDescription() { return Component.literal(englishName); }
    /**
     * Only the player type goes unsaved here, where Minecraft reads a flag on each type.
     */
    public boolean canSerialize() { return this != PLAYER; }
    public T create(Level level, EntitySpawnReason reason) { return factory.apply(this, level); }
    @Override public String toString() { return id; }

    /** Null when the tag's id names no type that can be made. */
    public static Entity loadEntityRecursive(CompoundTag tag, Level level, EntitySpawnReason reason, Function<Entity, Entity> onLoaded) {
        EntityType<?> type = BY_ID.get(tag.getStringOr("id", ""));
        if (type == null || type.factory == null) {
            return null;
        }
        // Passengers in the tag are not loaded, unlike Minecraft, which loads them recursively.
        Entity entity = type.create(level, reason);
        entity.load(new ValueInput(tag));
        return onLoaded.apply(entity);
    }
}
