// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final boolean creative;
    private ItemStack mainHandItem = ItemStack.EMPTY;

    public Player(Level level, boolean creative) { super(EntityType.PLAYER, level); this.creative = creative; }
    public boolean hasInfiniteMaterials() { return creative; }
    public ItemStack getMainHandItem() { return mainHandItem; }
    public void setMainHandItem(ItemStack stack) { mainHandItem = stack; }
}
