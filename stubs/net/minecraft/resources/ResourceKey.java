package net.minecraft.resources;

/** Stand-in for the game's ResourceKey: the location of an entry in a registry, written as that location. */
public final class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
