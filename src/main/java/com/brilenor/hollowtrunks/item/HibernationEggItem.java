package com.brilenor.hollowtrunks.item;

import com.brilenor.hollowtrunks.registry.HTItems;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueOutput;

public final class HibernationEggItem extends Item {
    /**
     * Layout inside the CUSTOM_DATA component: a ROOT_KEY compound that holds the entity tag under
     * ENTITY_DATA_KEY and a display name under ENTITY_NAME_KEY.
     */
    private static final String ROOT_KEY = "HollowTrunksHibernation";
    private static final String LEGACY_ROOT_KEY = "HollowTrunksPet";
    private static final String ENTITY_DATA_KEY = "EntityData";
    private static final String ENTITY_NAME_KEY = "EntityName";

    public HibernationEggItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns EMPTY when the entity's save reports false; otherwise it returns a new egg stack
     * with the entity tag and a cleaned name.
     */
    public static ItemStack createFor(ServerLevel level, Entity entity) {
        // Problems reported while saving are discarded rather than logged.
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
        if (!entity.save(output)) {
            return ItemStack.EMPTY;
        }

        CompoundTag entityTag = output.buildResult();
        // Rider data is dropped so that only this entity is stored, because loadEntityRecursive
        // would otherwise spawn the riders as well.
        entityTag.remove("Passengers");

        CompoundTag stored = new CompoundTag();
        stored.put(ENTITY_DATA_KEY, entityTag);
        stored.putString(ENTITY_NAME_KEY, cleanEntityName(entity));

        CompoundTag root = new CompoundTag();
        root.put(ROOT_KEY, stored);

        ItemStack stack = new ItemStack(HTItems.HIBERNATION_EGG.get());
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
        return stack;
    }

    public static boolean hasEntityData(ItemStack stack) {
        return storedData(stack) != null;
    }

    public static boolean releaseAt(ServerLevel level, ItemStack stack, BlockPos pos, float rotation, boolean consumeStack) {
        CompoundTag stored = storedData(stack);
        if (stored == null) {
            return false;
        }

        CompoundTag entityTag = stored.getCompoundOrEmpty(ENTITY_DATA_KEY).copy();
        // loadEntityRecursive returns null when the tag cannot be turned into an entity; the
        // callback runs on the loaded entity before it is returned.
        Entity entity = EntityType.loadEntityRecursive(entityTag, level, EntitySpawnReason.SPAWN_ITEM_USE, loaded -> {
            // Centres the entity on the block horizontally at the block's floor, faces it along
            // the given yaw with pitch 0 and clears any saved motion.
            loaded.snapTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, rotation, 0.0F);
            loaded.setDeltaMovement(0.0D, 0.0D, 0.0D);
            return loaded;
        });
        if (entity == null) {
            return false;
        }

        // Stack shrinks only after a successful spawn, so a failed load or spawn keeps the egg.
        if (!level.addFreshEntity(entity)) {
            return false;
        }
        level.playSound(null, pos, SoundEvents.CHICKEN_EGG, SoundSource.NEUTRAL, 0.65F, 0.8F);
        // When consumeStack is false the egg survives a successful release, for example for
        // players with infinite materials.
        if (consumeStack) {
            stack.shrink(1);
        }
        return true;
    }

    private static CompoundTag storedData(ItemStack stack) {
        // copyTag yields a copy, so the returned compound can be changed without altering the
        // stack; null is returned when neither root key holds ENTITY_DATA_KEY.
        CustomData data = stack.getComponents().get(DataComponents.CUSTOM_DATA);
        if (data == null) {
            return null;
        }

        CompoundTag root = data.copyTag();
        CompoundTag stored = root.getCompoundOrEmpty(ROOT_KEY);
        if (stored.contains(ENTITY_DATA_KEY)) {
            return stored;
        }

        // Fall back to eggs saved under the older root key
        CompoundTag legacy = root.getCompoundOrEmpty(LEGACY_ROOT_KEY);
        return legacy.contains(ENTITY_DATA_KEY) ? legacy : null;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        ItemStack stack = context.getItemInHand();
        // On the client nothing happens and success is reported; the server alone spawns the
        // entity and consumes the egg.
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }
        if (!hasEntityData(stack)) {
            return InteractionResult.FAIL;
        }

        // The entity appears in the block next to the clicked face; clicking the top of a block at
        // y 64 releases it at y 65.
        BlockPos spawnPos = context.getClickedPos().relative(context.getClickedFace());
        boolean consume = context.getPlayer() == null || !context.getPlayer().hasInfiniteMaterials();
        return releaseAt(serverLevel, stack, spawnPos, context.getRotation(), consume)
            ? InteractionResult.SUCCESS_SERVER
            : InteractionResult.FAIL;
    }

    @Override
    public Component getName(ItemStack stack) {
        CompoundTag stored = storedData(stack);
        if (stored != null) {
            // Falls back to the legacy "PetName" key and then to an empty string, which leads to
            // the empty-egg name.
            String name = stored.getStringOr(ENTITY_NAME_KEY, stored.getStringOr("PetName", ""));
            if (!name.isBlank()) {
                return Component.translatable("item.hollowtrunks.hibernation_egg.named", name);
            }
        }
        return Component.translatable("item.hollowtrunks.hibernation_egg.empty");
    }

    /**
     * Worked example: "minecraft:glow_squid" keeps "glow_squid" after the last colon, then becomes
     * "glow squid", and since it is all lowercase it ends as "Glow Squid". A name with any
     * uppercase letter, such as "Zombie", is returned unchanged.
     */
    private static String cleanEntityName(Entity entity) {
        String name = entity.getName().getString();
        if (name == null || name.isBlank()) {
            name = entity.getType().getDescription().getString();
        }

        name = stripJsonTextWrapper(name.trim());
        if (name.contains(":")) {
            String[] parts = name.split(":");
            // A lone ":" splits into an empty array, which gives an empty name and so the
            // "Creature" fallback.
            name = parts.length > 0 ? parts[parts.length - 1] : "";
        }
        name = name.replace('_', ' ').replaceAll("\\s+", " ").trim();
        if (name.isBlank()) {
            return "Creature";
        }
        if (!name.equals(name.toLowerCase(Locale.ROOT))) {
            return name;
        }

        // All-lowercase names get each word capitalized
        StringBuilder result = new StringBuilder(name.length());
        boolean capitalizeNext = true;
        for (char c : name.toLowerCase(Locale.ROOT).toCharArray()) {
            if (Character.isLetter(c) && capitalizeNext) {
                result.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                result.append(c);
                // Only whitespace, a hyphen or an apostrophe marks a word start; after a digit the
                // next letter stays lowercase, so "3d" is kept as is.
                capitalizeNext = Character.isWhitespace(c) || c == '-' || c == '\'';
            }
        }
        return result.toString();
    }

    /**
     * For text like {"text":"Bob"} it returns Bob; input without the marker, with no closing quote
     * or with empty text is returned unchanged.
     */
    private static String stripJsonTextWrapper(String name) {
        String marker = "\"text\":\"";
        int start = name.indexOf(marker);
        if (start < 0) {
            return name;
        }
        start += marker.length();
        int end = name.indexOf('"', start);
        return end > start ? name.substring(start, end) : name;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        // The tooltip text depends only on whether entity data is stored, not on which entity it
        // is.
        if (hasEntityData(stack)) {
            tooltip.accept(Component.literal("Stores one hibernating creature with its saved data."));
        } else {
            tooltip.accept(Component.literal("Empty placeholder. Creatures enter by touching a hibernation trunk."));
        }
    }
}
