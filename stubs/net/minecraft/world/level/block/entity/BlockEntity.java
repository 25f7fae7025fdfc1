// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    protected Level level;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; worldPosition = pos; blockState = state; }
    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    public void setLevel(Level level) { this.level = level; }
    /**
     * Does nothing, unlike Minecraft, which marks the chunk for saving.
     */
    public void setChanged() { }
    protected void loadAdditional(ValueInput input) { }
    protected void saveAdditional(ValueOutput output) { }
    public void loadCustomOnly(ValueInput input) { loadAdditional(input); }
    public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }

    public CompoundTag saveWithoutMetadata() {
        TagValueOutput output = TagValueOutput.createWithContext(null, null);
        saveAdditional(output);
        return output.buildResult();
    }
}
