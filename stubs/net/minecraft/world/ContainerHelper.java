// Stand-in for Minecraft's ContainerHelper.
package net.minecraft.world;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.*;

public final class ContainerHelper {
    /**
     * Saves empty stacks too, and no Slot index, unlike Minecraft.
     */
    public static void saveAllItems(ValueOutput output, List<ItemStack> items) { output.store("Items", items.stream().map(ItemStack::save).toList()); }

    public static void loadAllItems(ValueInput input, List<ItemStack> items) {
        List<?> saved = (List<?>) input.tag().getOrDefault("Items", List.of());
        for (int slot = 0; slot < saved.size(); slot++) {
            items.set(slot, ItemStack.parse((CompoundTag) saved.get(slot)));
        }
    }

    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }
}
