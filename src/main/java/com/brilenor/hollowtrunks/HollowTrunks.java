/*
 * Mod entry point whose constructor registers blocks, items and block entities on the mod event
 * bus, adds the creative-tab listener and registers the common config spec. It then logs a load
 * message.
 */
package com.brilenor.hollowtrunks;

import com.brilenor.hollowtrunks.config.HTConfig;
import com.brilenor.hollowtrunks.registry.HTBlockEntities;
import com.brilenor.hollowtrunks.registry.HTBlocks;
import com.brilenor.hollowtrunks.registry.HTItems;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(HollowTrunks.MOD_ID)
public final class HollowTrunks {
    public static final String MOD_ID = "hollowtrunks";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HollowTrunks(IEventBus modEventBus, ModContainer modContainer) {
        HTBlocks.register(modEventBus);
        HTItems.register(modEventBus);
        HTBlockEntities.register(modEventBus);

        modEventBus.addListener(HTItems::addCreative);
        // As a COMMON config, the HTConfig values are read through HTConfig.SPEC on both client
        // and server.
        modContainer.registerConfig(ModConfig.Type.COMMON, HTConfig.SPEC);

        LOGGER.info("Hibernation Logs loaded.");
    }
}
