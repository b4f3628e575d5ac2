package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/** Stand-in for the game's Item: its registry holder (id and tags) and its display name. */
public class Item implements ItemLike {
    private final Holder.Reference<Item> holder;
    private final String name;

    public Item(ResourceLocation id, String name, List<ResourceLocation> tags) {
        this.holder = new Holder.Reference<>(id, tags);
        this.name = name;
    }

    public Holder.Reference<Item> m_204114_() {
        return holder;
    }

    public String getName() {
        return name;
    }

    @Override
    public Item m_5456_() {
        return this;
    }
}
