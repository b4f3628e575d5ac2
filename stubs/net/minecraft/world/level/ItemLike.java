package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Stand-in for the game's ItemLike: what an ItemStack is made of. */
public interface ItemLike {
    Item m_5456_();
}
