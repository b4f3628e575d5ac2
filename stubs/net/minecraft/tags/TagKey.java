package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's TagKey record; location() is the name by which the mod reaches fluid tags. */
public record TagKey<T>(ResourceLocation f_203868_) {
    public ResourceLocation location() {
        return f_203868_;
    }
}
