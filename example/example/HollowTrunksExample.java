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
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class HollowTrunksExample {
    /** The mod bus that the mod was made with, and the game bus that its world events listen on. */
    public record Host(IEventBus modBus, IEventBus gameBus) {
    }

    /** As the loader does: makes the mod, posts the registration events and subscribes its world events. */
    public static Host load() {
        IEventBus modBus = BusBuilder.builder().build();
        new HollowTrunks(modBus, new ModContainer());
        modBus.post(new RegisterEvent(Registries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM));
        modBus.post(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE));
        IEventBus gameBus = BusBuilder.builder().build();
        gameBus.register(HollowTrunkWorldEvents.class);
        return new Host(modBus, gameBus);
    }

    /** Four logs standing on ground at y 63, under one leaf block. */
    public static void plantTree(Level level, int x, int z, Block log) {
        level.setBlock(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        for (int y = 64; y < 68; y++) {
            level.setBlock(new BlockPos(x, y, z), log.defaultBlockState(), Block.UPDATE_ALL);
        }
        level.setBlock(new BlockPos(x, 68, z), Blocks.OAK_LEAVES.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** The hollow trunks of the chunk's trees. */
    public static List<BlockPos> trunksIn(Level level, ChunkPos chunk) {
        List<BlockPos> trunks = new ArrayList<>();
        for (int x = chunk.getMinBlockX(); x <= chunk.getMaxBlockX(); x++) {
            for (int z = chunk.getMinBlockZ(); z <= chunk.getMaxBlockZ(); z++) {
                for (int y = 64; y < 68; y++) {
                    if (HTBlocks.isHibernationLog(level.getBlockState(new BlockPos(x, y, z)).getBlock())) {
                        trunks.add(new BlockPos(x, y, z));
                    }
                }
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
        Block[] logs = {Blocks.OAK_LOG, Blocks.BIRCH_LOG, Blocks.SPRUCE_LOG, Blocks.CHERRY_LOG};
        for (int i = 0; i < 16; i++) {
            plantTree(level, 2 + 4 * (i % 4), 2 + 4 * (i / 4), logs[i % 4]);
        }
        host.gameBus().post(new ChunkEvent.Load(new LevelChunk(level, new ChunkPos(0, 0)), true));
        List<BlockPos> trunks = trunksIn(level, new ChunkPos(0, 0));
        trunks.forEach(pos -> System.out.println("Trunk at " + pos.toShortString() + " facing " + level.getBlockState(pos).getValue(HollowTrunkBlock.FACING)));

        BlockPos trunkPos = trunks.get(0);
        Direction facing = level.getBlockState(trunkPos).getValue(HollowTrunkBlock.FACING);
        LivingEntity fox = EntityType.FOX.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        // Against the trunk's open side, its box reaching 0.1 past the trunk's face.
        fox.snapTo(trunkPos.getX() + 0.5D + 0.9D * facing.getStepX(), trunkPos.getY(), trunkPos.getZ() + 0.5D + 0.9D * facing.getStepZ(), 0, 0);
        level.addFreshEntity(fox);
        level.tick();
        ItemStack egg = ((HollowTrunkBlockEntity) level.getBlockEntity(trunkPos)).removeItem(0, 1);
        System.out.println("The trunk holds: " + egg.getItem().getName(egg).getString());

        egg.getItem().useOn(new UseOnContext(level, new Player(level, false), egg, new BlockPos(0, 63, 0), Direction.UP));
        LivingEntity released = level.getEntitiesOfClass(LivingEntity.class, new net.minecraft.world.phys.AABB(new BlockPos(0, 64, 0))).get(0);
        System.out.println("Released " + released.getName().getString() + " at " + released.getX() + ", " + released.getY() + ", " + released.getZ());
    }
}
