package net.minecraft.world.level.material;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for the game's Fluid. The mod reaches it only by reflection, by the name
 * builtInRegistryHolder.
 */
public class Fluid {
    private final Holder.Reference<Fluid> holder;
    private final String name;

    public Fluid(ResourceLocation id, String name, List<ResourceLocation> tags) {
        this.holder = new Holder.Reference<>(id, tags);
        this.name = name;
    }

    public Holder.Reference<Fluid> builtInRegistryHolder() {
        return holder;
    }

    public String getName() {
        return name;
    }
}
