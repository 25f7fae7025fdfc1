// Stand-in for Minecraft's ItemStack; an empty stack shows no components.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return isEmpty() ? null : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = this == EMPTY ? 0 : count; }
    public void shrink(int amount) { setCount(count - amount); }
    public ItemStack getComponents() { return this; }
    public <T> T get(DataComponentType<T> type) { return isEmpty() ? null : (T) components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
    public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }

    public ItemStack split(int amount) {
        ItemStack part = new ItemStack(item, Math.min(amount, getCount()));
        part.components.putAll(components);
        shrink(part.count);
        return part;
    }

    /**
     * Writes only id, count and custom data, unlike Minecraft, which saves every changed
     * component.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.put("id", String.valueOf(item));
        tag.put("count", count);
        if (get(DataComponents.CUSTOM_DATA) != null) {
            tag.put("custom_data", get(DataComponents.CUSTOM_DATA).copyTag());
        }
        return tag;
    }

    public static ItemStack parse(CompoundTag tag) {
        ItemStack stack = new ItemStack(Item.BY_ID.get(tag.getStringOr("id", "")), (int) tag.getDoubleOr("count", 1));
        // Always sets custom data, empty when the tag has none.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag.getCompoundOrEmpty("custom_data")));
        return stack;
    }
}
