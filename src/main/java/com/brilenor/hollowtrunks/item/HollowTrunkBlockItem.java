/*
 * A one-per-stack block item for the hollow trunk. When placement succeeds on the server and the
 * stack carried block-entity data, it asks the placed trunk to resync its OCCUPIED property with
 * the restored slot. The data is read before the base placement runs, since placing can use up the
 * stack.
 */
package com.brilenor.hollowtrunks.item;

import com.brilenor.hollowtrunks.block.entity.HollowTrunkBlockEntity;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class HollowTrunkBlockItem extends BlockItem {
    public HollowTrunkBlockItem(Block block, Item.Properties properties) {
        super(block, properties.stacksTo(1));
    }

    @Override
    public InteractionResult place(BlockPlaceContext context) {
        // Read before placing, which uses up the last item of the stack and with it the data.
        ItemStack stack = context.getItemInHand();
        TypedEntityData<BlockEntityType<?>> data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        InteractionResult result = super.place(context);
        // A failed placement or the client side leaves the result untouched, because only the
        // server's block entity holds the real slot contents.
        if (!result.consumesAction() || context.getLevel().isClientSide()) {
            return result;
        }

        // Without saved block-entity data the trunk is placed with an empty slot and its default
        // state needs no resync.
        if (data == null) {
            return result;
        }

        // The clicked position is checked for a trunk entity; anything else there is left alone.
        if (context.getLevel().getBlockEntity(context.getClickedPos()) instanceof HollowTrunkBlockEntity trunk) {
            trunk.syncOccupiedState();
        }
        return result;
    }
}
