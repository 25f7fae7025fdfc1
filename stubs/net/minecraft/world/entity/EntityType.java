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

public record EntityType<T extends Entity>(String name, String englishName, float width, float height, BiFunction<EntityType<T>, Level, T> factory) {
    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();
    public static final EntityType<Player> PLAYER = new EntityType<>("player", "Player", 0.6F, 1.8F, null);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", "Item", 0.25F, 0.25F, null);
    public static final EntityType<LivingEntity> FOX = new EntityType<>("fox", "Fox", 0.6F, 0.7F, LivingEntity::new);
    public static final EntityType<LivingEntity> PIG = new EntityType<>("pig", "Pig", 0.9F, 0.9F, LivingEntity::new);

    public EntityType {
        BY_ID.put("minecraft:" + name, this);
    }

    public Component getDescription() { return Component.literal(englishName); }
    /** Players are not saved. */
    public boolean canSerialize() { return this != PLAYER; }
    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.apply(this, level); }
    @Override public String toString() { return "minecraft:" + name; }

    /** Makes the type that the tag's id names and loads the tag into it; null when none can. */
    public static Entity loadEntityRecursive(CompoundTag tag, Level level, EntitySpawnReason reason, Function<Entity, Entity> onLoaded) {
        EntityType<?> type = BY_ID.get(tag.getStringOr("id", ""));
        Entity entity = type == null ? null : type.create(level, reason);
        if (entity == null) {
            return null;
        }
        entity.load(new ValueInput(tag));
        return onLoaded.apply(entity);
    }
}
