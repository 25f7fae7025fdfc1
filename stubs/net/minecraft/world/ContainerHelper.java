// Stand-in for Minecraft's ContainerHelper.
package net.minecraft.world;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.*;

public final class ContainerHelper {
    /** The filled slots go under "Items", keyed by slot number. */
    public static void saveAllItems(ValueOutput output, List<ItemStack> items) {
        CompoundTag saved = new CompoundTag();
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).isEmpty()) {
                saved.put(String.valueOf(slot), items.get(slot).save());
            }
        }
        output.store("Items", saved);
    }

    public static void loadAllItems(ValueInput input, List<ItemStack> items) {
        for (int slot = 0; slot < items.size(); slot++) {
            items.set(slot, ItemStack.parse(input.tag().getCompoundOrEmpty("Items").getCompoundOrEmpty(String.valueOf(slot))));
        }
    }

    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }
}
