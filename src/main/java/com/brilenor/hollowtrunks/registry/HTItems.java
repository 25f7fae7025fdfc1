/*
 * Registers a single-stack item for each hollow trunk block plus one hibernation egg under
 * "hollowtrunks", and places them in creative tabs. Trunk items are made through blockItem, which
 * wraps a HollowTrunkBlockItem around a trunk block supplier taken from HTBlocks. Because the
 * field initializers read HTBlocks' fields, loading this class first initializes HTBlocks and its
 * registrations. addCreative then puts the trunks in the natural blocks tab and the egg in the
 * spawn eggs tab.
 */
package com.brilenor.hollowtrunks.registry;

import com.brilenor.hollowtrunks.item.HibernationEggItem;
import com.brilenor.hollowtrunks.item.HollowTrunkBlockItem;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HTItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("hollowtrunks");

    /**
     * Each item uses the same name as its block, so block and item ids line up.
     */
    public static final DeferredItem<BlockItem> OAK_HOLLOW_TRUNK = blockItem("oak_hollow_trunk", HTBlocks.OAK_HOLLOW_TRUNK);
    public static final DeferredItem<BlockItem> SPRUCE_HOLLOW_TRUNK = blockItem("spruce_hollow_trunk", HTBlocks.SPRUCE_HOLLOW_TRUNK);
    public static final DeferredItem<BlockItem> BIRCH_HOLLOW_TRUNK = blockItem("birch_hollow_trunk", HTBlocks.BIRCH_HOLLOW_TRUNK);
    public static final DeferredItem<BlockItem> JUNGLE_HOLLOW_TRUNK = blockItem("jungle_hollow_trunk", HTBlocks.JUNGLE_HOLLOW_TRUNK);
    public static final DeferredItem<BlockItem> ACACIA_HOLLOW_TRUNK = blockItem("acacia_hollow_trunk", HTBlocks.ACACIA_HOLLOW_TRUNK);
    public static final DeferredItem<BlockItem> DARK_OAK_HOLLOW_TRUNK = blockItem("dark_oak_hollow_trunk", HTBlocks.DARK_OAK_HOLLOW_TRUNK);
    public static final DeferredItem<BlockItem> MANGROVE_HOLLOW_TRUNK = blockItem("mangrove_hollow_trunk", HTBlocks.MANGROVE_HOLLOW_TRUNK);
    public static final DeferredItem<BlockItem> CHERRY_HOLLOW_TRUNK = blockItem("cherry_hollow_trunk", HTBlocks.CHERRY_HOLLOW_TRUNK);
    public static final DeferredItem<BlockItem> PALE_OAK_HOLLOW_TRUNK = blockItem("pale_oak_hollow_trunk", HTBlocks.PALE_OAK_HOLLOW_TRUNK);

    /**
     * stacksTo(1) makes every egg stack hold a single item, the same limit the trunk items get.
     */
    public static final DeferredItem<HibernationEggItem> HIBERNATION_EGG = ITEMS.registerItem(
            "hibernation_egg",
            properties -> new HibernationEggItem(properties.stacksTo(1))
    );

    private HTItems() {
    }

    /**
     * block.get() runs inside the factory, which is only invoked during item registration, after
     * blocks are registered; calling it earlier would find the block unbound.
     */
    private static DeferredItem<BlockItem> blockItem(String name, Supplier<? extends Block> block) {
        return ITEMS.registerItem(
                name,
                properties -> new HollowTrunkBlockItem(block.get(), properties.stacksTo(1))
        );
    }

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }

    /**
     * Called once for each creative tab being built; only the natural blocks and spawn eggs tabs
     * get entries, and every other tab is left unchanged.
     */
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
            // Trunks are added in the same wood order as their declarations, which fixes their
            // order in the tab.
            event.accept(OAK_HOLLOW_TRUNK);
            event.accept(SPRUCE_HOLLOW_TRUNK);
            event.accept(BIRCH_HOLLOW_TRUNK);
            event.accept(JUNGLE_HOLLOW_TRUNK);
            event.accept(ACACIA_HOLLOW_TRUNK);
            event.accept(DARK_OAK_HOLLOW_TRUNK);
            event.accept(MANGROVE_HOLLOW_TRUNK);
            event.accept(CHERRY_HOLLOW_TRUNK);
            event.accept(PALE_OAK_HOLLOW_TRUNK);
        }

        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(HIBERNATION_EGG);
        }
    }
}
