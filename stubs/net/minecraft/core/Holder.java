package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Stand-in for the game's Holder: a registry entry's key and tags. */
public interface Holder<T> {
    Stream<TagKey<T>> m_203616_();

    /** The SRG names are the game's; key() and tags() are the names by which the mod reaches fluids. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final List<TagKey<T>> tags;

        public Reference(ResourceLocation id, List<ResourceLocation> tags) {
            this.key = new ResourceKey<>(id);
            this.tags = tags.stream().map(tag -> new TagKey<T>(tag)).toList();
        }

        public ResourceKey<T> m_205785_() {
            return key;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public Stream<TagKey<T>> m_203616_() {
            return tags.stream();
        }

        public Stream<TagKey<T>> tags() {
            return tags.stream();
        }
    }
}
