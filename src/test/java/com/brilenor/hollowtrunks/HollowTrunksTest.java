/*
 * Exercises the mod end to end through the example host. Each test gets fresh buses from
 * HollowTrunksExample.load, a server level with seed 1, and an oak hollow trunk at POS whose block
 * entity is kept in trunk. Helpers plant forests, fire chunk loads, spawn foxes and tick the
 * level, build eggs, and use items on block (5, 63, 5). The HTConfig values are static and are set
 * as the tests go, so each assertion sees whatever was set before it.
 */
package com.brilenor.hollowtrunks;

import static com.brilenor.hollowtrunks.block.HollowTrunkBlock.*;
import static com.brilenor.hollowtrunks.config.HTConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brilenor.hollowtrunks.block.entity.HollowTrunkBlockEntity;
import com.brilenor.hollowtrunks.item.HibernationEggItem;
import com.brilenor.hollowtrunks.registry.*;
import example.HollowTrunksExample;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.Test;

class HollowTrunksTest {
    /**
     * A fox at x 1.4, z 0.5 stands just east of this trunk.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final HollowTrunksExample.Host host = HollowTrunksExample.load();
    private final ServerLevel level = new ServerLevel(1L, Level.OVERWORLD);
    /**
     * Declared after level because field initializers run in order. JUnit builds a new instance
     * per test, so every test starts with an empty trunk.
     */
    private final HollowTrunkBlockEntity trunk = trunkIn(level);

    /** Oak trees in the chunk's west half, the given log's in its east half. */
    private static Level forest(int trees, Block east) {
        Level level = new ServerLevel(7L, Level.OVERWORLD);
        for (int i = 0; i < trees; i++) {
            // Trees stand two blocks apart, so their leaves meet but never replace a log; i = 5 is
            // an east-half tree at x 10, z 0. The seed is always 7, so two equal forests load
            // alike.
            HollowTrunksExample.plantTree(level, 2 * (i % 8), 2 * (i / 8), i % 8 < 4 ? Blocks.OAK_LOG : east);
        }
        return level;
    }

    private List<BlockPos> load(Level level, boolean newChunk) {
        // Always chunk 0, 0, which matches the 16 x 16 scan of trunksIn; newChunk false stands for
        // a chunk loaded from save.
        host.gameBus().post(new ChunkEvent.Load(new LevelChunk(level, new ChunkPos(0, 0)), newChunk));
        return HollowTrunksExample.trunksIn(level);
    }

    private static HollowTrunkBlockEntity trunkIn(Level level) {
        level.setBlock(POS, HTBlocks.OAK_HOLLOW_TRUNK.get().defaultBlockState(), 3);
        // The cast relies on setBlock having created the trunk's block entity.
        return (HollowTrunkBlockEntity) level.getBlockEntity(POS);
    }

    /** A fox at x, then the ticks: its box starts at x - 0.3, and the trunk's touch area ends at 1.18. */
    private static LivingEntity fox(Level level, double x, int ticks) {
        LivingEntity fox = EntityType.FOX.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        fox.snapTo(x, 64, 0.5, 0, 0);
        level.addFreshEntity(fox);
        // Ticks the whole level, so every trunk in it scans too, and tick counts add up across
        // calls on one level.
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
        return fox;
    }

    private ItemStack eggOf(String name) {
        // The fox is made in a separate level with no dimension, at x 9, so the test level never
        // sees or catches it; its name and its health of 4 go into the egg.
        LivingEntity fox = fox(new Level(null), 9, 0);
        fox.setCustomName(name == null ? null : Component.literal(name));
        fox.setHealth(4);
        return HibernationEggItem.createFor(level, fox);
    }

    private static ItemStack eggWith(String rootKey) {
        // Builds custom data by hand with an empty EntityData, so no creature can be rebuilt from
        // it, but PetName can still name the egg.
        CompoundTag stored = new CompoundTag();
        stored.put("EntityData", new CompoundTag());
        stored.putString("PetName", "Old Rex");
        CompoundTag root = new CompoundTag();
        root.put(rootKey, stored);
        ItemStack egg = new ItemStack(HTItems.HIBERNATION_EGG.get());
        egg.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
        return egg;
    }

    private String use(ItemStack stack, Player player, Direction face) {
        // Returns the result and the remaining count as one string, such as "SUCCESS_SERVER 0" for
        // a used-up egg.
        return stack.getItem().useOn(new UseOnContext(level, player, stack, new BlockPos(5, 63, 5), face)) + " " + stack.getCount();
    }

    private static String name(ItemStack egg) {
        return egg.getItem().getName(egg).getString();
    }

    private <T extends Entity> List<T> at(Class<T> type, BlockPos pos) {
        // Entities whose boxes meet the unit box of pos.
        return level.getEntitiesOfClass(type, new AABB(pos));
    }

    @Test
    void loadRegistersNineTrunksWithOneBlockEntityType() {
        // Nine variants, and the single block entity type accepts the default state of every one
        // of them.
        assertEquals(9, HTBlocks.hollowBlocks().length);
        for (var trunk : HTBlocks.hollowBlocks()) {
            assertTrue(HTBlockEntities.HOLLOW_TRUNK.get().isValid(trunk.get().defaultBlockState()));
        }
    }

    @Test
    void creativeTabsGetTheTrunksInOrderAndTheEgg() {
        List<String> tabs = new ArrayList<>();
        // The food tab stands for an unrelated tab and must stay empty.
        for (var tab : List.of(CreativeModeTabs.NATURAL_BLOCKS, CreativeModeTabs.SPAWN_EGGS, ResourceKey.<CreativeModeTab>minecraft("tab", "food"))) {
            tabs.add(host.modBus().post(new BuildCreativeModeTabContentsEvent(tab)).getEntries().toString());
        }
        // Natural blocks lists the trunks in hollowBlocks order; spawn eggs gets only the egg.
        assertEquals(List.of(Arrays.stream(HTBlocks.hollowBlocks()).map(DeferredHolder::getId).toList().toString(), "[hollowtrunks:hibernation_egg]", "[]"), tabs);
    }

    @Test
    void eachTrunkHasItsBlockstateModelsAndALootTableDroppingIt() throws Exception {
        for (var trunk : HTBlocks.hollowBlocks()) {
            // An id namespace:path gives path.json for the three asset folders and for the loot
            // table.
            String name = trunk.getId().split(":")[1] + ".json";
            for (String folder : List.of("blockstates/", "models/block/", "items/")) {
                assertNotNull(getClass().getResource("/assets/hollowtrunks/" + folder + name), folder + name);
            }
            // A missing loot table makes getResourceAsStream return null, and the test then fails
            // with a NullPointerException.
            String loot = new String(getClass().getResourceAsStream("/data/hollowtrunks/loot_table/blocks/" + name).readAllBytes());
            // Matches "name":"<id>" with no spaces, so the table must name the trunk's own id and
            // be written without a space after the colon.
            assertTrue(loot.contains("\"name\":\"" + trunk.getId() + "\""), loot);
        }
    }

    @Test
    void aNewChunkGetsAnOpenEmptyTrunkOfTheMatchingWoodPerFiveTrees() {
        // Ten trees at the default of five per trunk give 2 trunks.
        Level level = forest(10, Blocks.BIRCH_LOG);
        List<BlockPos> trunks = load(level, true);
        assertEquals(2, trunks.size());
        for (BlockPos pos : trunks) {
            var trunk = level.getBlockState(pos);
            // The west half, x below 8, is oak and the rest birch, and each trunk must be the
            // hollow variant of its own log.
            assertSame(HTBlocks.hollowFor(pos.getX() < 8 ? Blocks.OAK_LOG : Blocks.BIRCH_LOG).get().get(), trunk.getBlock());
            assertFalse(trunk.getValue(OCCUPIED));
            // The leaves in front are cleared.
            assertTrue(level.getBlockState(pos.relative(trunk.getValue(FACING))).isAir());
        }
        // A second forest built the same way, with seed 7, must get the same trunks in the same
        // order.
        assertEquals(trunks, load(forest(10, Blocks.BIRCH_LOG), true), "same seed");
    }

    @Test
    void theCapsBoundTheCountAndATreeGetsOneTrunkAtMost() {
        // Sixteen trees at five per trunk give 3.
        List<Integer> counts = new ArrayList<>(List.of(load(forest(16, Blocks.BIRCH_LOG), true).size()));
        TREE_COUNT_PER_HIBERNATION_LOG.set(1);
        // One tree per trunk asks for 16, but the per-chunk cap holds it at 5.
        counts.add(load(forest(16, Blocks.BIRCH_LOG), true).size());
        MAX_HIBERNATION_LOGS_PER_CHUNK.set(16);
        // With the cap at 16 only 10 appear; raising the attempts next is what lets all 16
        // through.
        counts.add(load(forest(16, Blocks.BIRCH_LOG), true).size());
        HOLLOW_TRUNK_ATTEMPTS_PER_NEW_CHUNK.set(32);
        // Counts distinct x, z columns, so 16 means every one of the 16 trees got a trunk.
        counts.add((int) load(forest(16, Blocks.BIRCH_LOG), true).stream().map(pos -> pos.getX() + " " + pos.getZ()).distinct().count());
        MAX_HIBERNATION_LOGS_PER_CHUNK.set(0);
        // A cap of 0 stops all trunks, even with the other values raised.
        counts.add(load(forest(16, Blocks.BIRCH_LOG), true).size());
        assertEquals(List.of(3, 5, 10, 16, 0), counts);
    }

    @Test
    void otherLevelsUnloadedChunksTheSwitchAndLogsWithoutVariantOrFreeSideChangeNothing() {
        TREE_COUNT_PER_HIBERNATION_LOG.set(1);
        Level level = forest(5, Blocks.OAK_LOG);
        // A bare ChunkAccess, not a LevelChunk, gets no trunks.
        host.gameBus().post(new ChunkEvent.Load(new ChunkAccess(level, new ChunkPos(0, 0)) { }, true));
        List<BlockPos> trunks = new ArrayList<>(HollowTrunksExample.trunksIn(level));
        // Neither a nether server level nor a plain Level gets a trunk for its one tree.
        for (Level other : List.of(new ServerLevel(7L, ResourceKey.minecraft("dimension", "the_nether")), new Level(Level.OVERWORLD))) {
            HollowTrunksExample.plantTree(other, 0, 0, Blocks.OAK_LOG);
            trunks.addAll(load(other, true));
        }
        // Planks leave the oak trees no free side; the east half's logs have no hollow variant.
        level = forest(8, Blocks.STRIPPED_OAK_LOG);
        // Covers each side of the four oak logs at x 0, 2, 4 and 6, z 0, at every height: x = 2 *
        // (i % 4), y = 64 + i / 16, and side index 2 + i / 4 % 4 runs NORTH, SOUTH, WEST, EAST.
        // For example, i = 21 is x 2, y 65, SOUTH.
        for (int i = 0; i < 64; i++) {
            level.setBlock(new BlockPos(2 * (i % 4), 64 + i / 16, 0).relative(Direction.values()[2 + i / 4 % 4]), Blocks.OAK_PLANKS.defaultBlockState(), 3);
        }
        // A corner log whose free sides lie in unloaded chunks.
        level.setBlock(new BlockPos(15, 64, 15), Blocks.OAK_LOG.defaultBlockState(), 3);
        // Planks go on its west and north sides; its east and south neighbours lie at 16, outside
        // chunk 0, 0.
        level.setBlock(new BlockPos(14, 64, 15), Blocks.OAK_PLANKS.defaultBlockState(), 3);
        level.setBlock(new BlockPos(15, 64, 14), Blocks.OAK_PLANKS.defaultBlockState(), 3);
        trunks.addAll(load(level, true));
        // Even at one tree per trunk, five trees get nothing with worldgen off.
        ENABLE_HOLLOW_TRUNK_WORLDGEN.set(false);
        trunks.addAll(load(forest(5, Blocks.OAK_LOG), true));
        assertEquals(List.of(), trunks);
    }

    @Test
    void anOldChunkIsToppedUpToItsTargetOnlyWithRetroactiveFill() {
        Level level = forest(10, Blocks.BIRCH_LOG);
        // With a cap of 1, the new chunk gets 1 of the 2 its ten trees would allow.
        MAX_HIBERNATION_LOGS_PER_CHUNK.set(1);
        List<Integer> counts = new ArrayList<>(List.of(load(level, true).size()));
        MAX_HIBERNATION_LOGS_PER_CHUNK.set(5);
        // Loading it as an old chunk adds nothing while retroactive fill is off.
        counts.add(load(level, false).size());
        ENABLE_RETROACTIVE_CHUNK_FILL.set(true);
        // With retroactive fill on, the chunk is topped up to its target of 2, not to the cap of
        // 5, and a further load adds nothing.
        counts.add(load(level, false).size());
        counts.add(load(level, false).size());
        assertEquals(List.of(1, 1, 2, 2), counts);
    }

    @Test
    void aTouchingCreatureIsCaught() {
        // At x 1.4 the fox's box starts at 1.1, inside the touch area, and the first tick of a
        // fresh level runs the scan.
        assertTrue(fox(level, 1.4, 1).isRemoved());
        assertTrue(level.getBlockState(POS).getValue(OCCUPIED));
        assertEquals("Hibernating Fox", name(trunk.getItem(0)));
    }

    @Test
    void theScanWaitsNineTicksAndPlayersRidersOutOfReachAFullTrunkAClientOrASwitchCatchNothing() {
        Player player = new Player(level, false);
        // The player stands where the fox below is caught, yet is never taken.
        player.snapTo(1.4, 64, 0.5, 0, 0);
        level.addFreshEntity(player);
        // The rider at 1.4 would touch the trunk, but it is skipped while riding; no tick runs
        // yet.
        fox(level, 1.4, 0).startRiding(fox(level, -0.4, 0));
        // Tick 1 scans, and this fox at 1.5 has a box starting at 1.2, past 1.18, so it is out of
        // reach.
        fox(level, 1.5, 1);
        // Ticks 2 to 9 run no scan, so this fox stays even though it is in reach.
        LivingEntity caught = fox(level, 1.4, 8);
        assertFalse(caught.isRemoved());
        // Tick 10 scans again and catches it.
        level.tick();
        assertTrue(caught.isRemoved());
        // The player, the rider and the fox at 1.5 remain in the block east of the trunk.
        assertEquals(3, at(LivingEntity.class, POS.relative(Direction.EAST)).size());
        // The trunk is full now, so ten more ticks catch no one.
        assertFalse(fox(level, 1.4, 10).isRemoved());
        Level client = new Level(Level.OVERWORLD);
        trunkIn(client);
        // A plain Level is the client side, where the same fox and ticks catch nothing.
        assertFalse(fox(client, 1.4, 10).isRemoved());
        for (var captureSwitch : List.of(ENABLE_HIBERNATION_CAPTURE, HIBERNATION_CAPTURE_NON_PLAYER_LIVING_MOBS)) {
            ServerLevel server = new ServerLevel(1L, Level.OVERWORLD);
            trunkIn(server);
            captureSwitch.set(false);
            assertFalse(fox(server, 1.4, 10).isRemoved());
            // The switch is set back on, so the next switch and later tests run with capture
            // enabled.
            captureSwitch.set(true);
        }
    }

    @Test
    void aFilledEggBringsTheCreatureBackBeyondTheClickedFaceAndIsUsedUp() {
        // Clicking the east face of (5, 63, 5) puts the creature at the centre of (6, 63, 5), and
        // a survival player uses the egg up, leaving count 0.
        assertEquals("SUCCESS_SERVER 0", use(eggOf("Rusty"), new Player(level, false), Direction.EAST));
        LivingEntity back = at(LivingEntity.class, new BlockPos(6, 63, 5)).get(0);
        // Health 4 and the custom name come back from eggOf's fox.
        assertEquals(List.of(6.5, 63.0, 5.5, 4.0F, "Rusty"), List.of(back.getX(), back.getY(), back.getZ(), back.getHealth(), back.getName().getString()));
    }

    @Test
    void aCreativePlayerKeepsTheEggAndEmptyOrUnloadableEggsFailAndAreKept() {
        ItemStack kept = eggOf(null);
        // A creative player keeps the stack at count 1, and the creature still comes out above the
        // clicked top face.
        assertEquals("SUCCESS_SERVER 1", use(kept, new Player(level, true), Direction.UP));
        // Its creature is out already.
        assertEquals("FAIL 1", use(kept, null, Direction.UP));
        // An egg with no data fails and is kept.
        assertEquals("FAIL 1", use(new ItemStack(HTItems.HIBERNATION_EGG.get()), null, Direction.UP));
        // An egg whose EntityData is empty fails as well.
        assertEquals("FAIL 1", use(eggWith("HollowTrunksHibernation"), null, Direction.UP));
        // Only the first use released anything.
        assertEquals(1, at(LivingEntity.class, new BlockPos(5, 64, 5)).size());
    }

    @Test
    void eggNamesCleanTheCreatureNameOldEggsStillReadAndTooltipsTellFilledFromEmpty() {
        List<String> names = new ArrayList<>();
        for (String name : List.of("minecraft:glow_squid", "{\"text\":\"Bob\"}", "McFox", "jack-o'lantern", "  ", "::")) {
            // Each custom name becomes an egg name: minecraft:glow_squid reads as Glow Squid, JSON
            // text as Bob, McFox stays, jack-o'lantern becomes Jack-O'Lantern, a blank name falls
            // back to Fox, and :: to Creature.
            names.add(name(eggOf(name)));
        }
        ItemStack old = eggWith("HollowTrunksPet");
        ItemStack empty = new ItemStack(HTItems.HIBERNATION_EGG.get());
        // The older key's PetName still names its egg, and an egg with no data is the Empty
        // Hibernation Egg.
        names.addAll(List.of(name(old), name(empty)));
        for (ItemStack egg : List.of(old, empty)) {
            // Only the first word of each tooltip line is kept; the ten expected entries mean each
            // egg gives exactly one line.
            egg.getItem().appendHoverText(egg, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, line -> names.add(line.getString().split(" ")[0]), TooltipFlag.NORMAL);
        }
        assertEquals(List.of("Glow Squid", "Bob", "McFox", "Jack-O'Lantern", "Fox", "Creature", "Old Rex", "Empty Hibernation Egg", "Stores", "Empty"),
            names.stream().map(name -> name.replace("Hibernating ", "")).toList());
    }

    @Test
    void onlyFilledEggsGoInTheSlotSavesAndLoadsAndTakingTheEggOutClearsOccupied() {
        ItemStack egg = eggOf("Rusty");
        // An empty egg and a trunk item are refused; only the filled egg fits.
        assertEquals(List.of(false, false, true), List.of(trunk.canPlaceItem(0, new ItemStack(HTItems.HIBERNATION_EGG.get())),
            trunk.canPlaceItem(0, new ItemStack(HTItems.OAK_HOLLOW_TRUNK.get())), trunk.canPlaceItem(0, egg)));
        // setItem also sets the block's OCCUPIED flag.
        trunk.setItem(0, egg);
        HollowTrunkBlockEntity loaded = trunkIn(new ServerLevel(1L, Level.OVERWORLD));
        // One trunk's saved tag is loaded into another trunk in a separate level.
        loaded.loadCustomOnly(new ValueInput(trunk.saveWithoutMetadata()));
        assertEquals("Hibernating Rusty", name(loaded.getItem(0)));
        assertTrue(level.getBlockState(POS).getValue(OCCUPIED));
        trunk.removeItem(0, 1);
        assertFalse(level.getBlockState(POS).getValue(OCCUPIED));
    }

    @Test
    void aTrunkItemWithBlockEntityDataPlacesAnOccupiedTrunkAndAPlainOneAnEmptyOneFacingThePlayer() {
        trunk.setItem(0, eggOf("Rusty"));
        ItemStack carried = new ItemStack(HTItems.OAK_HOLLOW_TRUNK.get());
        // Gives the trunk item the saved tag of the trunk holding Rusty.
        carried.set(DataComponents.BLOCK_ENTITY_DATA, TypedEntityData.of(HTBlockEntities.HOLLOW_TRUNK.get(), trunk.saveWithoutMetadata()));
        Player player = new Player(level, false);
        // Looking west, so the opening faces east.
        player.snapTo(9, 64, 5, 90, 0);
        // Yaw 90 rounds to WEST, so the opening faces EAST, and the carried tag makes the trunk
        // occupied.
        use(carried, player, Direction.UP);
        use(new ItemStack(HTItems.OAK_HOLLOW_TRUNK.get()), player, Direction.EAST);
        var east = HTBlocks.OAK_HOLLOW_TRUNK.get().defaultBlockState().setValue(FACING, Direction.EAST);
        assertEquals(List.of(east.setValue(OCCUPIED, true), east), List.of(level.getBlockState(new BlockPos(5, 63, 5)), level.getBlockState(new BlockPos(6, 63, 5))));
    }

    @Test
    void breakingAnOccupiedTrunkBareHandedLetsTheCreatureOutAtTheTrunk() {
        fox(level, 1.4, 1);
        // One tick caught the fox; a bare-handed break then releases it.
        new ServerPlayerGameMode(level, new Player(level, false)).destroyBlock(POS);
        LivingEntity out = at(LivingEntity.class, POS).get(0);
        // It comes out at the trunk's centre, and no item drops, so the egg was used up.
        assertEquals(List.of(0.5, 64.0, 0.5), List.of(out.getX(), out.getY(), out.getZ()));
        assertEquals(List.of(), at(ItemEntity.class, POS));
    }

    @Test
    void withSilkTouchOrTheReleaseSwitchOffTheEggDrops() {
        Player silkTouch = new Player(level, false);
        // Any main-hand item with silk touch counts; the trunk item is just the one at hand.
        silkTouch.setMainHandItem(new ItemStack(HTItems.OAK_HOLLOW_TRUNK.get()));
        silkTouch.getMainHandItem().enchant(level.registryAccess().getOrThrow(Enchantments.SILK_TOUCH), 1);
        for (Player player : List.of(silkTouch, new Player(level, false))) {
            // Each round places a fresh trunk with a filled egg: the first is broken with silk
            // touch, the second bare-handed after the release switch is turned off.
            trunkIn(level).setItem(0, eggOf("Rusty"));
            new ServerPlayerGameMode(level, player).destroyBlock(POS);
            HIBERNATION_RELEASE_ON_NON_SILK_BREAK.set(false);
        }
        // Both filled eggs lie at the trunk as items, and no creature came out.
        assertEquals(2, at(ItemEntity.class, POS).stream().filter(drop -> HibernationEggItem.hasEntityData(drop.getItem())).count());
        assertEquals(List.of(), at(LivingEntity.class, POS));
    }
}
