// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(UseOnContext use, BlockPos getClickedPos) {
    public BlockPlaceContext(UseOnContext use) {
        // Only air counts as replaceable, unlike Minecraft.
        this(use, use.getLevel().getBlockState(use.getClickedPos()).isAir() ? use.getClickedPos() : use.getClickedPos().relative(use.getClickedFace()));
    }

    public Level getLevel() { return use.getLevel(); }
    public Player getPlayer() { return use.getPlayer(); }
    public ItemStack getItemInHand() { return use.getItemInHand(); }
    public Direction getHorizontalDirection() { return Direction.fromYRot(use.getRotation()); }
}
