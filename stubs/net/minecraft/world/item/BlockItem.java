// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.ValueInput;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) { super(properties); this.block = block; }
    @Override public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

    /** Loads the stack's block entity data into the new block entity; a player without infinite materials uses up the item. */
    public InteractionResult place(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        // Only air counts as replaceable, unlike Minecraft, where other replaceable blocks also
        // count.
        if (!context.getLevel().getBlockState(pos).isAir()) {
            return InteractionResult.FAIL;
        }
        context.getLevel().setBlock(pos, block.getStateForPlacement(context), Block.UPDATE_ALL);
        var data = context.getItemInHand().get(DataComponents.BLOCK_ENTITY_DATA);
        if (data != null) {
            context.getLevel().getBlockEntity(pos).loadCustomOnly(new ValueInput(data.tag().copy()));
        }
        if (context.getPlayer() == null || !context.getPlayer().hasInfiniteMaterials()) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
