package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's Slot: an item at a position in a container screen. */
public class Slot {
    public final int x;
    public final int y;
    private final ItemStack item;

    public Slot(ItemStack item, int x, int y) {
        this.item = item;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() {
        return item;
    }

    public boolean m_6657_() {
        return !item.m_41619_();
    }
}
