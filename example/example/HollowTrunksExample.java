// Example host for Hollow Trunks: does the loader's and the game's part on the stand-in in stubs/.
package example;

import com.brilenor.hollowtrunks.HollowTrunks;
import com.brilenor.hollowtrunks.block.HollowTrunkBlock;
import com.brilenor.hollowtrunks.block.entity.HollowTrunkBlockEntity;
import com.brilenor.hollowtrunks.registry.HTBlocks;
import com.brilenor.hollowtrunks.world.HollowTrunkWorldEvents;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Runs the mod once through: load it, print two creative tabs, plant sixteen trees in chunk 0, 0,
 * load that chunk as new, let a fox walk into the first trunk, then take out its egg and use it on
 * the ground.
 */
public final class HollowTrunksExample {
    /**
     * modBus carries the registry and creative-tab events; gameBus carries the chunk loads that
     * the world listener hears.
     */
    public record Host(IEventBus modBus, IEventBus gameBus) {
    }

    /** As the loader does: makes the mod, posts the registry events, subscribes its world events. */
    public static Host load() {
        IEventBus modBus = BusBuilder.builder().build();
        new HollowTrunks(modBus, new ModContainer());
        // Blocks come first, since the items and the block entity type refer to them.
        for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE)) {
            modBus.post(new RegisterEvent(registry));
        }
        IEventBus gameBus = BusBuilder.builder().build();
        // Registering the class, not an instance, subscribes its static listener methods.
        gameBus.register(HollowTrunkWorldEvents.class);
        return new Host(modBus, gameBus);
    }

    /** Four logs in leaves, on ground at y 63. */
    public static void plantTree(Level level, int x, int z, Block log) {
        // Places six leaves per height from y 64 to 67, one toward each Direction: i = 7 is y 65,
        // UP. The leaves that land on the log column or at y 63 are overwritten below, which
        // leaves the four sides plus one leaf at y 68.
        for (int i = 0; i < 24; i++) {
            level.setBlock(new BlockPos(x, 64 + i / 6, z).relative(Direction.values()[i % 6]), Blocks.OAK_LEAVES.defaultBlockState(), 3);
        }
        level.setBlock(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        for (int y = 64; y < 68; y++) {
            level.setBlock(new BlockPos(x, y, z), log.defaultBlockState(), 3);
        }
    }

    /** The trunks among the logs of chunk 0, 0. */
    public static List<BlockPos> trunksIn(Level level) {
        List<BlockPos> trunks = new ArrayList<>();
        // Walks 1024 = 16 x 16 x 4 positions, x fastest, then z, then y: i = 300 is x 12, z 2, y
        // 65.
        for (int i = 0; i < 1024; i++) {
            BlockPos pos = new BlockPos(i % 16, 64 + i / 256, i / 16 % 16);
            if (HTBlocks.isHibernationLog(level.getBlockState(pos).getBlock())) {
                trunks.add(pos);
            }
        }
        return trunks;
    }

    public static void main(String[] args) {
        Host host = load();
        for (var tab : List.of(CreativeModeTabs.NATURAL_BLOCKS, CreativeModeTabs.SPAWN_EGGS)) {
            System.out.println(tab.location() + ": " + host.modBus().post(new BuildCreativeModeTabContentsEvent(tab)).getEntries());
        }
        ServerLevel level = new ServerLevel(20261212L, Level.OVERWORLD);
        for (int i = 0; i < 16; i++) {
            // A 4 x 4 grid at x and z of 2, 6, 10 and 14, so i = 5 is x 6, z 6; the first eight
            // trees are oak.
            plantTree(level, 2 + 4 * (i % 4), 2 + 4 * (i / 4), i < 8 ? Blocks.OAK_LOG : Blocks.BIRCH_LOG);
        }
        // true marks the chunk as newly generated.
        host.gameBus().post(new ChunkEvent.Load(new LevelChunk(level, new ChunkPos(0, 0)), true));
        for (BlockPos pos : trunksIn(level)) {
            System.out.println("Trunk at " + pos.toShortString() + " facing " + level.getBlockState(pos).getValue(HollowTrunkBlock.FACING));
        }

        // By the scan order this is the trunk lowest in y, then z, then x; get(0) throws if no
        // trunk was made.
        BlockPos trunk = trunksIn(level).get(0);
        Direction facing = level.getBlockState(trunk).getValue(HollowTrunkBlock.FACING);
        LivingEntity fox = EntityType.FOX.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        // Puts the fox 0.9 out from the block centre, in front of the opening. A trunk at x 0
        // facing east puts it at 1.4, with its box starting at 1.1, inside the touch area that
        // ends at 1.18.
        fox.snapTo(trunk.getX() + 0.5 + 0.9 * facing.getStepX(), trunk.getY(), trunk.getZ() + 0.5 + 0.9 * facing.getStepZ(), 0, 0);
        level.addFreshEntity(fox);
        // A fresh level's first tick already runs the trunk's scan.
        level.tick();
        // Removing the egg also clears OCCUPIED.
        ItemStack egg = ((HollowTrunkBlockEntity) level.getBlockEntity(trunk)).removeItem(0, 1);
        System.out.println("The trunk holds: " + egg.getItem().getName(egg).getString());
        // A survival player's use on the top face of (0, 63, 0) releases the creature into (0, 64,
        // 0), which the next line searches.
        egg.getItem().useOn(new UseOnContext(level, new Player(level, false), egg, new BlockPos(0, 63, 0), Direction.UP));
        LivingEntity out = level.getEntitiesOfClass(LivingEntity.class, new AABB(new BlockPos(0, 64, 0))).get(0);
        System.out.println("Released " + out.getName().getString() + " at " + out.getX() + ", " + out.getY() + ", " + out.getZ());
    }
}
