package com.brilenor.hollowtrunks.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class HTConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Switches for hollow trunk generation in new chunks; the retroactive fill is off by default.
     */
    public static final ModConfigSpec.BooleanValue ENABLE_HOLLOW_TRUNK_WORLDGEN = BUILDER
        .define("enable_hollow_trunk_worldgen", true);

    public static final ModConfigSpec.IntValue HOLLOW_TRUNK_ATTEMPTS_PER_NEW_CHUNK = BUILDER
        .defineInRange("hollow_trunk_attempts_per_new_chunk", 10, 0, 32);

    public static final ModConfigSpec.IntValue TREE_COUNT_PER_HIBERNATION_LOG = BUILDER
        .defineInRange("tree_count_per_hibernation_log", 5, 1, 32);

    /**
     * 0 to 16 per chunk; 0 allows none.
     */
    public static final ModConfigSpec.IntValue MAX_HIBERNATION_LOGS_PER_CHUNK = BUILDER
        .defineInRange("max_hibernation_logs_per_chunk", 5, 0, 16);

    public static final ModConfigSpec.BooleanValue ENABLE_RETROACTIVE_CHUNK_FILL = BUILDER
        .define("enable_retroactive_chunk_fill", false);

    /**
     * Vertical search window around the surface: up to 32 blocks below and 48 above.
     */
    public static final ModConfigSpec.IntValue HOLLOW_TRUNK_SEARCH_DEPTH_BELOW_SURFACE = BUILDER
        .defineInRange("hollow_trunk_search_depth_below_surface", 10, 1, 32);

    public static final ModConfigSpec.IntValue HOLLOW_TRUNK_SEARCH_HEIGHT_ABOVE_SURFACE = BUILDER
        .defineInRange("hollow_trunk_search_height_above_surface", 14, 1, 48);

    public static final ModConfigSpec.BooleanValue ENABLE_HIBERNATION_CAPTURE = BUILDER
        .define("enable_hibernation_capture", true);

    /**
     * Also gates the block entity ticker, so turning this off stops all touch scanning.
     */
    public static final ModConfigSpec.BooleanValue HIBERNATION_CAPTURE_NON_PLAYER_LIVING_MOBS = BUILDER
        .define("hibernation_capture_non_player_living_mobs", true);

    /**
     * When true, breaking an occupied trunk without silk touch lets the stored creature out.
     */
    public static final ModConfigSpec.BooleanValue HIBERNATION_RELEASE_ON_NON_SILK_BREAK = BUILDER
        .define("hibernation_release_on_non_silk_break", true);

    public static final ModConfigSpec.BooleanValue DEBUG_HOLLOW_TRUNKS = BUILDER
        .define("debug_hollow_trunks", false);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private HTConfig() {
    }
}
