/*
 * Declares the single block entity type shared by all hollow trunk blocks and queues it in a
 * deferred register under the "hollowtrunks" namespace. The type is built lazily when the registry
 * fires, after the nine trunk blocks it lists have been created.
 */
package com.brilenor.hollowtrunks.registry;

import com.brilenor.hollowtrunks.block.entity.HollowTrunkBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HTBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(
            Registries.BLOCK_ENTITY_TYPE,
            "hollowtrunks"
    );

    /**
     * The block list sets which blocks may hold this entity, so a hollow trunk block left out of
     * it cannot carry one.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HollowTrunkBlockEntity>> HOLLOW_TRUNK =
            BLOCK_ENTITY_TYPES.register("hollow_trunk", () -> new BlockEntityType<>(
                    HollowTrunkBlockEntity::new,
                    HTBlocks.OAK_HOLLOW_TRUNK.get(),
                    HTBlocks.SPRUCE_HOLLOW_TRUNK.get(),
                    HTBlocks.BIRCH_HOLLOW_TRUNK.get(),
                    HTBlocks.JUNGLE_HOLLOW_TRUNK.get(),
                    HTBlocks.ACACIA_HOLLOW_TRUNK.get(),
                    HTBlocks.DARK_OAK_HOLLOW_TRUNK.get(),
                    HTBlocks.MANGROVE_HOLLOW_TRUNK.get(),
                    HTBlocks.CHERRY_HOLLOW_TRUNK.get(),
                    HTBlocks.PALE_OAK_HOLLOW_TRUNK.get()
            ));

    private HTBlockEntities() {
    }

    /**
     * Must be called with the mod event bus before registration runs, or the type is never
     * created.
     */
    public static void register(IEventBus modBus) {
        BLOCK_ENTITY_TYPES.register(modBus);
    }
}
