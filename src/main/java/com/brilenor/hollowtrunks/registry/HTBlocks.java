/*
 * Registers nine hollow trunk blocks, one per vanilla log, and records in an insertion-ordered map
 * which log each trunk belongs to. Every static field initializer goes through register, so the
 * map is complete once the class is initialized. Lookups scan that map: hollowFor goes from a log
 * to its trunk, isHibernationLog tests whether a block is one of the trunks, and hollowBlocks
 * returns all trunks in declaration order.
 */
package com.brilenor.hollowtrunks.registry;

import com.brilenor.hollowtrunks.block.HollowTrunkBlock;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HTBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("hollowtrunks");

    /**
     * Keys are suppliers, so each lookup calls get() and compares by identity; LinkedHashMap keeps
     * declaration order for every scan and for hollowBlocks.
     */
    private static final Map<Supplier<? extends Block>, DeferredBlock<HollowTrunkBlock>> VANILLA_TO_HOLLOW =
            new LinkedHashMap<>();

    public static final DeferredBlock<HollowTrunkBlock> OAK_HOLLOW_TRUNK = register("oak_hollow_trunk", Blocks.OAK_LOG);
    public static final DeferredBlock<HollowTrunkBlock> SPRUCE_HOLLOW_TRUNK = register("spruce_hollow_trunk", Blocks.SPRUCE_LOG);
    public static final DeferredBlock<HollowTrunkBlock> BIRCH_HOLLOW_TRUNK = register("birch_hollow_trunk", Blocks.BIRCH_LOG);
    public static final DeferredBlock<HollowTrunkBlock> JUNGLE_HOLLOW_TRUNK = register("jungle_hollow_trunk", Blocks.JUNGLE_LOG);
    public static final DeferredBlock<HollowTrunkBlock> ACACIA_HOLLOW_TRUNK = register("acacia_hollow_trunk", Blocks.ACACIA_LOG);
    public static final DeferredBlock<HollowTrunkBlock> DARK_OAK_HOLLOW_TRUNK = register("dark_oak_hollow_trunk", Blocks.DARK_OAK_LOG);
    public static final DeferredBlock<HollowTrunkBlock> MANGROVE_HOLLOW_TRUNK = register("mangrove_hollow_trunk", Blocks.MANGROVE_LOG);
    public static final DeferredBlock<HollowTrunkBlock> CHERRY_HOLLOW_TRUNK = register("cherry_hollow_trunk", Blocks.CHERRY_LOG);
    public static final DeferredBlock<HollowTrunkBlock> PALE_OAK_HOLLOW_TRUNK = register("pale_oak_hollow_trunk", Blocks.PALE_OAK_LOG);

    private HTBlocks() {
    }

    /**
     * Every trunk copies oak planks' properties, so sourceLog affects only the map entry, not how
     * the block behaves.
     */
    private static DeferredBlock<HollowTrunkBlock> register(String name, Block sourceLog) {
        DeferredBlock<HollowTrunkBlock> block = BLOCKS.registerBlock(
                name,
                HollowTrunkBlock::new,
                () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)
        );
        // The lambda captures the already-built vanilla log instance, so calling get() later
        // returns that same object.
        VANILLA_TO_HOLLOW.put(() -> sourceLog, block);
        return block;
    }

    /**
     * Linear scan over the nine entries. Any block that is not one of the listed logs gives empty;
     * for example, a stripped oak log or a trunk block itself yields no match.
     */
    public static Optional<DeferredBlock<HollowTrunkBlock>> hollowFor(Block block) {
        for (Map.Entry<Supplier<? extends Block>, DeferredBlock<HollowTrunkBlock>> entry : VANILLA_TO_HOLLOW.entrySet()) {
            if (entry.getKey().get() == block) {
                return Optional.of(entry.getValue());
            }
        }
        return Optional.empty();
    }

    /**
     * Calls get() on each deferred block, so it only works after block registration has bound
     * them.
     */
    public static boolean isHibernationLog(Block block) {
        for (DeferredBlock<HollowTrunkBlock> hollowBlock : VANILLA_TO_HOLLOW.values()) {
            if (hollowBlock.get() == block) {
                return true;
            }
        }
        return false;
    }

    /**
     * The array is built from a raw DeferredBlock array; the unchecked cast holds because every
     * map value is a DeferredBlock<HollowTrunkBlock>. Each call returns a new array.
     */
    public static DeferredBlock<HollowTrunkBlock>[] hollowBlocks() {
        @SuppressWarnings("unchecked")
        DeferredBlock<HollowTrunkBlock>[] blocks = VANILLA_TO_HOLLOW.values().toArray(DeferredBlock[]::new);
        return blocks;
    }

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }
}
