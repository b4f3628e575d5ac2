package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's Registry: entries by their location, filled by the start. */
public class Registry<T> {
    protected final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }

    /** getOptional: empty for an unknown or null location. */
    public Optional<T> m_6612_(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }
}
