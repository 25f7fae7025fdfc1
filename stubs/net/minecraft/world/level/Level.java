// Stand-in for Minecraft's Level, y -64 to 319; one that is not a ServerLevel stands for a client's.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.minecraft("dimension", "overworld");
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public boolean isClientSide() { return !(this instanceof ServerLevel); }
    public ResourceKey<Level> dimension() { return dimension; }
    public RegistryAccess registryAccess() { return new RegistryAccess(); }
    public int getMinY() { return -64; }
    public int getMaxY() { return 319; }
    /** Loaded once a block is set in the chunk. */
    public boolean isLoaded(BlockPos pos) { return blocks.keySet().stream().anyMatch(set -> set.getX() >> 4 == pos.getX() >> 4 && set.getZ() >> 4 == pos.getZ() >> 4); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    /** Refused while a live entity has the same UUID. */
    public boolean addFreshEntity(Entity entity) { return entities.stream().noneMatch(other -> !other.isRemoved() && other.getUUID().equals(entity.getUUID())) && entities.add(entity); }
    /**
     * Plays nothing, unlike Minecraft.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    /**
     * Ignores the flags, unlike Minecraft, where they control neighbour updates and client sync.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = blocks.put(pos, state);
        if (old != null && old.getBlock() == state.getBlock() && blockEntities.get(pos) != null) {
            blockEntities.get(pos).setBlockState(state);
        } else {
            if (blockEntities.remove(pos) instanceof Container container) {
                for (int slot = 0; slot < container.getContainerSize(); slot++) {
                    if (!container.getItem(slot).isEmpty()) {
                        addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, container.getItem(slot)));
                    }
                }
            }
            if (state.getBlock() instanceof EntityBlock block) {
                blockEntities.put(pos, block.newBlockEntity(pos, state));
                blockEntities.get(pos).setLevel(this);
            }
        }
        return !state.equals(old);
    }

    /**
     * Every heightmap type skips air and leaves here, unlike Minecraft, where each type counts
     * blocks differently.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int y = getMaxY();
        while (y >= getMinY() && (getBlockState(new BlockPos(x, y, z)).isAir() || getBlockState(new BlockPos(x, y, z)).is(BlockTags.LEAVES))) {
            y--;
        }
        return y + 1;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        entities.removeIf(Entity::isRemoved);
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> entity.getBoundingBox().intersects(area)).toList();
    }

    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            BlockEntityTicker ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }
}
