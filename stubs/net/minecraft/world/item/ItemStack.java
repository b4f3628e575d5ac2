/*
 * This stack holds no count or tag data, unlike the game's ItemStack, which has a stack size.
 */
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** Stand-in for the game's ItemStack: one item, or EMPTY. */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.m_5456_();
    }

    public boolean m_41619_() {
        return item == null;
    }

    public Item m_41720_() {
        return item;
    }

    public Component m_41786_() {
        return Component.m_237113_(item == null ? "Air" : item.getName());
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item);
    }
}
