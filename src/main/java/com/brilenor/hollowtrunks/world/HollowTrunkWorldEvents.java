/*
 * On overworld chunk load, replaces some natural logs with hollow trunk blocks that face an open
 * side. onChunkLoad checks the config, seeds a random per chunk, and gathers one candidate log per
 * x/z column through findOneCandidatePerTree. It derives a placement target from the candidate
 * count and config caps, then subtracts the trunks already in the chunk. Random candidates are
 * then converted by placeHibernationLog, which also removes leaves from the opening. One random
 * source is used for direction picks, per-column choice and final picks, so the order of those
 * calls fixes the result for a given seed.
 */
package com.brilenor.hollowtrunks.world;

import com.brilenor.hollowtrunks.HollowTrunks;
import com.brilenor.hollowtrunks.block.HollowTrunkBlock;
import com.brilenor.hollowtrunks.config.HTConfig;
import com.brilenor.hollowtrunks.registry.HTBlocks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.registries.DeferredBlock;

@EventBusSubscriber(modid = "hollowtrunks")
public final class HollowTrunkWorldEvents {
    private HollowTrunkWorldEvents() {
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!HTConfig.ENABLE_HOLLOW_TRUNK_WORLDGEN.get()) {
            return;
        }

        // Chunks that already existed are processed only when retroactive fill is on; the
        // existing-log count below keeps repeated loads from going past the target.
        if (!event.isNewChunk() && !HTConfig.ENABLE_RETROACTIVE_CHUNK_FILL.get()) {
            return;
        }

        if (!(event.getLevel() instanceof ServerLevel level) || !level.dimension().equals(Level.OVERWORLD)) {
            return;
        }

        // Only full LevelChunk instances are processed; other chunk kinds reaching this event are
        // skipped.
        if (!(event.getChunk() instanceof LevelChunk chunk)) {
            return;
        }

        ChunkPos chunkPos = chunk.getPos();
        // Seeded per chunk so placement is reproducible for the same world
        RandomSource random = RandomSource.create(level.getSeed() ^ chunkPos.pack() ^ 0x686f6c6c6f7754L);

        List<Candidate> candidates = findOneCandidatePerTree(level, chunkPos, random);

        // Integer division, then two caps: for example, 17 candidates with one log per 5 trees
        // gives 3, which is then limited by the per-chunk maximum and the attempt limit.
        int target = candidates.size() / HTConfig.TREE_COUNT_PER_HIBERNATION_LOG.getAsInt();
        target = Math.min(target, HTConfig.MAX_HIBERNATION_LOGS_PER_CHUNK.getAsInt());
        target = Math.min(target, HTConfig.HOLLOW_TRUNK_ATTEMPTS_PER_NEW_CHUNK.getAsInt());

        // For example, a target of 3 with 1 trunk already present allows 2 more; if there are
        // already more than the target, the result clamps to 0 and nothing is placed.
        int maxNewPlacements = Math.max(0, target - countExistingHibernationLogs(level, chunkPos));
        if (maxNewPlacements <= 0) {
            return;
        }

        // Each pick is removed from the list, so no column is used twice, and the loop stops early
        // once candidates run out.
        for (int i = 0; i < maxNewPlacements && !candidates.isEmpty(); i++) {
            Candidate candidate = candidates.remove(random.nextInt(candidates.size()));
            placeHibernationLog(level, candidate);
        }
    }

    /**
     * Checks all 256 columns of the chunk, from the configured depth below the surface to the
     * configured height above it, both ends inclusive and clamped to world limits. It counts every
     * hollow trunk block in that range, whether or not this class placed it.
     */
    private static int countExistingHibernationLogs(ServerLevel level, ChunkPos chunkPos) {
        int count = 0;

        int minY = level.getMinY();
        int maxY = level.getMaxY();

        for (int x = chunkPos.getMinBlockX(); x <= chunkPos.getMaxBlockX(); x++) {
            for (int z = chunkPos.getMinBlockZ(); z <= chunkPos.getMaxBlockZ(); z++) {
                int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

                int columnMin = Math.max(minY, surfaceY - HTConfig.HOLLOW_TRUNK_SEARCH_DEPTH_BELOW_SURFACE.getAsInt());
                int columnMax = Math.min(maxY, surfaceY + HTConfig.HOLLOW_TRUNK_SEARCH_HEIGHT_ABOVE_SURFACE.getAsInt());

                for (int y = columnMin; y <= columnMax; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);

                    if (HTBlocks.isHibernationLog(state.getBlock())) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Scans each column from the top down. A log qualifies if it is in the logs tag, has no block
     * entity, has an open horizontal side and has a hollow variant. All qualifying logs in a
     * column form one group, and one log is picked from each group.
     */
    private static List<Candidate> findOneCandidatePerTree(
            ServerLevel level,
            ChunkPos chunkPos,
            RandomSource random
    ) {
        Map<Long, List<Candidate>> candidatesByTree = new LinkedHashMap<>();

        for (int x = chunkPos.getMinBlockX(); x <= chunkPos.getMaxBlockX(); x++) {
            for (int z = chunkPos.getMinBlockZ(); z <= chunkPos.getMaxBlockZ(); z++) {
                int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

                // A column whose heightmap sits at the world floor has no surface, so it is
                // skipped.
                if (surfaceY <= level.getMinY()) {
                    continue;
                }

                int minY = Math.max(level.getMinY(), surfaceY - HTConfig.HOLLOW_TRUNK_SEARCH_DEPTH_BELOW_SURFACE.getAsInt());
                int maxY = Math.min(level.getMaxY(), surfaceY + HTConfig.HOLLOW_TRUNK_SEARCH_HEIGHT_ABOVE_SURFACE.getAsInt());

                for (int y = maxY; y >= minY; y--) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);

                    if (!state.is(BlockTags.LOGS) || state.hasBlockEntity()) {
                        continue;
                    }

                    // The face check runs before the hollowFor check and uses the random source
                    // even for unmapped logs, so swapping the two checks would change placements
                    // for the same seed.
                    Direction facing = openHorizontalFace(level, pos, random);
                    if (facing == null) {
                        continue;
                    }

                    if (HTBlocks.hollowFor(state.getBlock()).isEmpty()) {
                        continue;
                    }

                    // Groups are created in scan order thanks to the LinkedHashMap, which keeps
                    // the random pick below reproducible.
                    candidatesByTree
                            .computeIfAbsent(treeKey(pos), ignored -> new ArrayList<>())
                            .add(new Candidate(pos, facing));
                }
            }
        }

        List<Candidate> candidates = new ArrayList<>();
        for (List<Candidate> treeCandidates : candidatesByTree.values()) {
            // Picks one log at random from each column group.
            candidates.add(treeCandidates.get(random.nextInt(treeCandidates.size())));
        }

        return candidates;
    }

    // Groups logs by their x/z column, treating each column as one tree
    private static long treeKey(BlockPos pos) {
        // x goes into the high 32 bits and z, masked, into the low 32 bits; without the mask a
        // negative z would sign-extend over x. For example, x=1 and z=-1 give 0x00000001FFFFFFFF.
        return ((long) pos.getX() << 32) ^ (pos.getZ() & 0xffffffffL);
    }

    private static void placeHibernationLog(ServerLevel level, Candidate candidate) {
        // The state is read again at placement time, and a candidate whose block has no hollow
        // variant is skipped.
        BlockState state = level.getBlockState(candidate.pos());
        Optional<DeferredBlock<HollowTrunkBlock>> hollow = HTBlocks.hollowFor(state.getBlock());

        if (hollow.isEmpty()) {
            return;
        }

        // The trunk starts unoccupied and faces the open side that was found during the search.
        BlockState hibernationState = hollow.get().get()
                .defaultBlockState()
                .setValue(HollowTrunkBlock.FACING, candidate.facing())
                .setValue(HollowTrunkBlock.OCCUPIED, false);

        level.setBlock(candidate.pos(), hibernationState, Block.UPDATE_ALL);
        // The opening is cleared after the trunk is set, and only the block directly in front is
        // touched.
        clearOpening(level, candidate.pos(), candidate.facing());

        if (HTConfig.DEBUG_HOLLOW_TRUNKS.get()) {
            HollowTrunks.LOGGER.info(
                    "Placed {} at {} facing {}",
                    hollow.get().getId(),
                    candidate.pos().toShortString(),
                    candidate.facing()
            );
        }
    }

    private static Direction openHorizontalFace(ServerLevel level, BlockPos pos, RandomSource random) {
        // Starts at a random side and turns clockwise, so each of the four sides is tried once;
        // for example, starting at NORTH the order is NORTH, EAST, SOUTH, WEST. Returns null if no
        // side is open.
        Direction direction = Direction.Plane.HORIZONTAL.getRandomDirection(random);

        for (int i = 0; i < 4; i++) {
            BlockPos front = pos.relative(direction);

            // Needs both the block in front and the one above it to be air or leaves; a side in an
            // unloaded chunk is skipped, not loaded.
            if (level.isLoaded(front) && canOpenThrough(level.getBlockState(front)) && canOpenThrough(level.getBlockState(front.above()))) {
                return direction;
            }

            direction = direction.getClockWise();
        }

        return null;
    }

    private static boolean canOpenThrough(BlockState state) {
        // Only air or leaves count as open, so grass, snow layers or any other block close that
        // side.
        return state.isAir() || state.is(BlockTags.LEAVES);
    }

    private static void clearOpening(ServerLevel level, BlockPos pos, Direction facing) {
        BlockPos front = pos.relative(facing);

        // Leaves in front are replaced with air; the block above is left as it is, even when it is
        // leaves.
        if (level.getBlockState(front).is(BlockTags.LEAVES)) {
            level.setBlock(front, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    /**
     * A log position paired with the open side the trunk will face.
     */
    private record Candidate(BlockPos pos, Direction facing) {
    }
}
