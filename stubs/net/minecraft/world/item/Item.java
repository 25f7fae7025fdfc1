// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    static final Map<String, Item> BY_ID = new HashMap<>();
    private final String id;

    public Item(Properties properties) {
        id = properties.id.location();
        BY_ID.put(id, this);
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    /**
     * Shows the id, unlike Minecraft's translated name.
     */
    public Component getName(ItemStack stack) { return Component.literal(id); }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) { }
    @Override public String toString() { return id; }

    public static class Properties {
        private ResourceKey<Item> id;

        /**
         * Ignores the size, unlike Minecraft.
         */
        public Properties stacksTo(int maxStackSize) { return this; }
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() { };
    }
}
