/*
 * A one-slot container block entity that turns a living non-player mob touching the trunk into an
 * egg item holding that mob's saved data. On the server, tick scans a slightly enlarged box around
 * the block at most every ninth tick. Any candidate it finds goes to tryHibernateTouchingMob,
 * which serializes the entity with HibernationEggItem.createFor, stores the egg and discards the
 * mob. setItem, removeItem and clearContent call syncOccupiedState, which mirrors slot emptiness
 * into the block's OCCUPIED property and marks the entity dirty. The slot is persisted through
 * ContainerHelper in saveAdditional and loadAdditional.
 */
package com.brilenor.hollowtrunks.block.entity;

import com.brilenor.hollowtrunks.block.HollowTrunkBlock;
import com.brilenor.hollowtrunks.config.HTConfig;
import com.brilenor.hollowtrunks.item.HibernationEggItem;
import com.brilenor.hollowtrunks.registry.HTBlockEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public final class HollowTrunkBlockEntity extends BlockEntity implements Container {
    /**
     * Only index 0 is backed by the list; getItem returns EMPTY and setItem ignores every other
     * index.
     */
    private static final int SLOT = 0;
    private final NonNullList<ItemStack> items = NonNullList.withSize(1, ItemStack.EMPTY);
    /**
     * Ticks left before the next scan; it is not saved, so it starts at 0 after loading.
     */
    private int captureCooldown;

    public HollowTrunkBlockEntity(BlockPos pos, BlockState state) {
        super(HTBlockEntities.HOLLOW_TRUNK.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, HollowTrunkBlockEntity trunk) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        if (!HTConfig.HIBERNATION_CAPTURE_NON_PLAYER_LIVING_MOBS.get()) {
            return;
        }

        // Only scan for touching mobs every few ticks
        if (trunk.captureCooldown > 0) {
            trunk.captureCooldown--;
            return;
        }
        // The cooldown is reset before the emptiness check, so a full trunk also waits: scan on
        // tick 0, then ticks 1 to 8 count 8 down to 0 and tick 9 scans again.
        trunk.captureCooldown = 8;
        if (!trunk.isEmpty()) {
            return;
        }

        // Inflating the unit block box by 0.18 on every side makes it 1.36 blocks wide, so only
        // entities within 0.18 blocks of a face are found.
        AABB touchArea = new AABB(pos).inflate(0.18D);
        List<LivingEntity> nearby = serverLevel.getEntitiesOfClass(LivingEntity.class, touchArea);
        for (LivingEntity entity : nearby) {
            // Stop at the first capture, because the slot is now full and further attempts would
            // fail the isEmpty check.
            if (trunk.tryHibernateTouchingMob(serverLevel, entity)) {
                return;
            }
        }
    }

    public boolean tryHibernateTouchingMob(ServerLevel level, Entity entity) {
        // Players, riders, vehicles, dead entities and a full slot are all refused, and either
        // config switch can turn capture off.
        if (!HTConfig.ENABLE_HIBERNATION_CAPTURE.get() || !isEmpty() || !isCapturableCreature(entity) || entity.isPassenger() || entity.isVehicle() || !entity.isAlive()) {
            return false;
        }

        ItemStack egg = HibernationEggItem.createFor(level, entity);
        // An empty stack means the entity refused to be saved; the mob is then left in the world.
        if (egg.isEmpty()) {
            return false;
        }

        // The egg is stored before the entity is discarded, so its data is kept even though the
        // mob is removed without dying.
        setItem(SLOT, egg);
        syncOccupiedState();
        level.playSound(null, worldPosition, SoundEvents.WOODEN_TRAPDOOR_CLOSE, SoundSource.BLOCKS, 0.6F, 1.25F);
        entity.discard();
        return true;
    }

    private static boolean isCapturableCreature(Entity entity) {
        if (entity instanceof Player) {
            return false;
        }
        return HTConfig.HIBERNATION_CAPTURE_NON_PLAYER_LIVING_MOBS.get() && entity instanceof LivingEntity;
    }

    /**
     * Does nothing without a level, and calls setBlock only when OCCUPIED differs from the slot
     * state, so repeated calls cause no block updates; setChanged runs whenever a level is
     * present.
     */
    public void syncOccupiedState() {
        if (level == null) {
            return;
        }
        BlockState state = getBlockState();
        if (state.hasProperty(HollowTrunkBlock.OCCUPIED)) {
            boolean occupied = !isEmpty();
            if (state.getValue(HollowTrunkBlock.OCCUPIED) != occupied) {
                level.setBlock(worldPosition, state.setValue(HollowTrunkBlock.OCCUPIED, occupied), Block.UPDATE_ALL);
            }
        }
        setChanged();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        ContainerHelper.loadAllItems(input, items);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        // Emptiness depends only on slot 0.
        return items.get(SLOT).isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot == SLOT ? items.get(SLOT) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
        // The block state is resynced only when something was actually taken out.
        if (!removed.isEmpty()) {
            syncOccupiedState();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Takes the whole stack without calling syncOccupiedState, so OCCUPIED keeps its old value
        // until another change syncs it.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot != SLOT) {
            return;
        }
        // The stored reference is the same object that is clamped below, so the count limit also
        // applies to the slot contents.
        items.set(SLOT, stack);
        if (stack.getCount() > getMaxStackSize()) {
            stack.setCount(getMaxStackSize());
        }
        syncOccupiedState();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only eggs that carry stored entity data may be inserted; blank eggs are rejected.
        return slot == SLOT && stack.getItem() instanceof HibernationEggItem && HibernationEggItem.hasEntityData(stack);
    }

    @Override
    public boolean stillValid(Player player) {
        // 64 is the squared distance, so the player must be within 8 blocks of the block centre.
        return level != null
            && level.getBlockEntity(worldPosition) == this
            && player.distanceToSqr(worldPosition.getX() + 0.5D, worldPosition.getY() + 0.5D, worldPosition.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void clearContent() {
        items.clear();
        syncOccupiedState();
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
