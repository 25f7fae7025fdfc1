// Stand-in for Minecraft's BlockPlaceContext: the block goes in the clicked air, else beyond the face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext c) { super(c.getLevel(), c.getPlayer(), c.getItemInHand(), c.getClickedPos(), c.getClickedFace()); }

    @Override
    public BlockPos getClickedPos() {
        return getLevel().getBlockState(super.getClickedPos()).isAir() ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace());
    }
}
