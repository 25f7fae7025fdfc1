/*
 * A log block that keeps an opening direction and an occupied flag in its state, and hands storage
 * and ticking to HollowTrunkBlockEntity. When a player breaks it without silk touch and the
 * release switch is on, playerWillDestroy lets the stored creature out through
 * HibernationEggItem.releaseAt while the block entity still exists.
 */
package com.brilenor.hollowtrunks.block;

import com.brilenor.hollowtrunks.block.entity.HollowTrunkBlockEntity;
import com.brilenor.hollowtrunks.config.HTConfig;
import com.brilenor.hollowtrunks.item.HibernationEggItem;
import com.brilenor.hollowtrunks.registry.HTBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.Nullable;

/**
 * A log open on its FACING side; OCCUPIED mirrors whether its block entity holds an egg.
 */
public class HollowTrunkBlock extends Block implements EntityBlock {
    /**
     * Only the four horizontal directions are allowed, so setValue with UP or DOWN throws.
     */
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class, Direction.Plane.HORIZONTAL);
    public static final BooleanProperty OCCUPIED = BooleanProperty.create("occupied");

    public HollowTrunkBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(OCCUPIED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here, because setValue on an undeclared property
        // throws.
        builder.add(FACING, OCCUPIED);
    }

    // The opening faces the placing player.
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // A player looking west gets an east-facing opening; OCCUPIED keeps its default false
        // here.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /**
     * Without silk touch and with the switch on, the creature comes out, using up the egg so that it
     * does not drop too.
     */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // This runs before super and before the block is removed, so the block entity and its egg
        // can still be read. On the client, with silk touch in the main hand, or with the switch
        // off, nothing is released and the egg stays in the block entity.
        if (level instanceof ServerLevel serverLevel
            && HTConfig.HIBERNATION_RELEASE_ON_NON_SILK_BREAK.get()
            && EnchantmentHelper.getItemEnchantmentLevel(level.registryAccess().getOrThrow(Enchantments.SILK_TOUCH), player.getMainHandItem()) == 0
            && level.getBlockEntity(pos) instanceof HollowTrunkBlockEntity trunk) {
            HibernationEggItem.releaseAt(serverLevel, trunk.getItem(0), pos, player.getYRot(), true);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new HollowTrunkBlockEntity(pos, state);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the hollow trunk's type gets a ticker, and null for any other type means no
        // ticking. The two casts let HollowTrunkBlockEntity::tick be returned as the generic T.
        return type == HTBlockEntities.HOLLOW_TRUNK.get()
            ? (BlockEntityTicker<T>) (BlockEntityTicker<HollowTrunkBlockEntity>) HollowTrunkBlockEntity::tick
            : null;
    }
}
