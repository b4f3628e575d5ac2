/*
 * Lists the tags of items and fluids, sorted by name, as TagEntry values or "#namespace:path"
 * strings. Item tags are read through the item's own methods. Fluid tags are found by reflection
 * on ForgeRegistries.FLUIDS, so a missing class or method just yields no tags. TagEntry pairs
 * display text with copy text and gives the namespace and path for each entry kind.
 */
package com.example.template.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemTagHelper {

    public enum EntryType {
        ITEM_ID,
        TAG
    }

    /**
     * An empty stack gives an empty immutable list. Otherwise the tags are sorted by their
     * location string, so "minecraft:logs" comes before "minecraft:planks".
     */
    public static List<TagEntry> getItemTags(ItemStack stack) {
        if (stack.m_41619_()) {
            return List.of();
        }

        List<TagEntry> entries = new ArrayList<>();
        stack.m_41720_().m_204114_()
                .m_203616_()
                .sorted(Comparator.comparing(tag -> tag.f_203868_().toString()))
                .forEach(tag -> entries.add(new TagEntry(tag)));

        return entries;
    }

    /** Get fluid tags using a fluid ID string (resolves via Forge registry reflection). */
    public static List<String> getFluidTagsById(String fluidId) {
        List<String> tags = new ArrayList<>();
        try {
            ResourceLocation rl = ResourceLocation.m_135820_(fluidId);
            if (rl == null) return tags;

            // Any reflective step here can throw. A failure ends the lookup, keeping whatever tags
            // were already collected, which is none before the stream starts.
            Class<?> forgeRegistriesClass = Class.forName("net.minecraftforge.registries.ForgeRegistries");
            Object fluidRegistry = forgeRegistriesClass.getField("FLUIDS").get(null);
            var getValue = fluidRegistry.getClass().getMethod("getValue", ResourceLocation.class);
            Object fluid = getValue.invoke(fluidRegistry, rl);

            if (fluid != null) {
                var builtInRegistryHolder = fluid.getClass().getMethod("builtInRegistryHolder");
                Object registryHolder = builtInRegistryHolder.invoke(fluid);
                var tagsMethod = registryHolder.getClass().getMethod("tags");
                var tagStream = (Stream<?>) tagsMethod.invoke(registryHolder);
                // A tag whose location cannot be read is skipped on its own, and the rest are
                // still added as "#" plus their location.
                tagStream.forEach(tag -> {
                    try {
                        var location = tag.getClass().getMethod("location");
                        Object tagRl = location.invoke(tag);
                        tags.add("#" + tagRl.toString());
                    } catch (Exception ignored) {}
                });
            }
        } catch (Exception ignored) {
            // Fluid tags may not be available via this path
        }
        // The list is sorted even after a failure, so callers get a mutable, alphabetically
        // ordered list.
        tags.sort(String::compareTo);
        return tags;
    }

    /**
     * Holds the text for one row, and copyText equals displayText in every constructor. Only the
     * first constructor keeps a TagKey. For the others, the namespace and path are split out of
     * displayText at its first colon.
     */
    public static class TagEntry {
        private final EntryType type;
        private final TagKey<Item> tagKey;
        private final String displayText;
        private final String copyText;

        public TagEntry(TagKey<Item> tagKey) {
            this.type = EntryType.TAG;
            this.tagKey = tagKey;
            // The text is built as "#namespace:path", so the tag minecraft:logs displays and
            // copies as "#minecraft:logs".
            this.displayText = '#' + tagKey.f_203868_().m_135827_() + ':' + tagKey.f_203868_().m_135815_();
            this.copyText = this.displayText;
        }

        public TagEntry(String itemId) {
            this.type = EntryType.ITEM_ID;
            this.tagKey = null;
            this.displayText = itemId;
            this.copyText = itemId;
        }

        /** Generic tag entry from a pre-formatted tag string (e.g. "#minecraft:water") */
        public TagEntry(String tagDisplayText, boolean isTag) {
            this.type = EntryType.TAG;
            this.tagKey = null;
            this.displayText = tagDisplayText;
            this.copyText = tagDisplayText;
        }

        public EntryType getType() { return type; }
        public TagKey<Item> getTagKey() { return tagKey; }

        public ResourceLocation getLocation() {
            return tagKey != null ? tagKey.f_203868_() : null;
        }

        /**
         * Without a key the "#" stays in the text: "#minecraft:water" gives "#minecraft", and
         * "minecraft:stone" gives "minecraft". Text with no colon, or starting with one, is
         * returned whole by both getters.
         */
        public String getNamespace() {
            if (tagKey != null) return tagKey.f_203868_().m_135827_();
            int idx = displayText.indexOf(':');
            return idx > 0 ? displayText.substring(0, idx) : displayText;
        }

        public String getPath() {
            if (tagKey != null) return tagKey.f_203868_().m_135815_();
            int idx = displayText.indexOf(':');
            return idx > 0 ? displayText.substring(idx + 1) : displayText;
        }

        public String getTagString() { return displayText; }
        public String getCopyText() { return copyText; }
    }
}
