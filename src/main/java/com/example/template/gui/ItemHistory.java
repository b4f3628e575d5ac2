/*
 * Keeps a newest-first history of up to 20 item and fluid ids in a static list, mirrored to
 * config/tag_copy_history.json. The file is read once, on the first call that touches the list,
 * and every change then rewrites the whole file. Readers get a snapshot copy, so the stored list
 * changes only through these methods.
 */
package com.example.template.gui;

import com.example.template.JeiTagCopy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.item.ItemStack;

public class ItemHistory {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = Path.of("config", "tag_copy_history.json");
    private static final int MAX_HISTORY = 20;

    private static final CopyOnWriteArrayList<HistoryEntry> entries = new CopyOnWriteArrayList<>();
    private static volatile boolean loaded = false;

    /**
     * Gson fills these public fields. The no-arg constructor makes an entry whose JSON lacks
     * "type" load as an item.
     */
    public static class HistoryEntry {
        public String itemId;
        public String name;
        public String type; // "item" or "fluid"

        public HistoryEntry() {
            this.type = "item";
        }

        public HistoryEntry(String itemId, String name, String type) {
            this.itemId = itemId;
            this.name = name;
            this.type = type != null ? type : "item";
        }
    }

    private static class HistoryData {
        public List<HistoryEntry> entries;
    }

    /**
     * Loads lazily on the first read or change using double-checked locking. loaded is volatile, so other
     * threads see the loaded state.
     */
    public static List<HistoryEntry> getEntries() {
        if (!loaded) {
            synchronized (ItemHistory.class) {
                if (!loaded) {
                    load();
                    loaded = true;
                }
            }
        }
        return new ArrayList<>(entries);
    }

    public static void add(ItemStack stack) {
        if (stack.m_41619_()) return;
        // The load is forced first, so the save below cannot overwrite the file with an empty list
        // before it was read.
        getEntries();

        String itemId = stack.m_41720_().m_204114_().m_205785_().m_135782_().toString();
        String name = stack.m_41786_().getString();

        // If already present (same type), only refresh its name
        boolean exists = false;
        // A repeated entry only gets its name refreshed and keeps its place; it is not moved back
        // to the front.
        for (var e : entries) {
            if (e.itemId.equals(itemId) && "item".equals(e.type)) {
                e.name = name;
                exists = true;
                break;
            }
        }

        if (!exists) {
            entries.add(0, new HistoryEntry(itemId, name, "item"));
        }

        // Trim to max
        while (entries.size() > MAX_HISTORY) {
            entries.remove(entries.size() - 1);
        }

        save();
    }

    public static void addFluid(String fluidId, String fluidName) {
        // A null or empty fluid id changes nothing and saves nothing.
        if (fluidId == null || fluidId.isEmpty()) return;
        getEntries();

        boolean exists = false;
        for (var e : entries) {
            if (e.itemId.equals(fluidId) && "fluid".equals(e.type)) {
                e.name = fluidName;
                exists = true;
                break;
            }
        }

        if (!exists) {
            entries.add(0, new HistoryEntry(fluidId, fluidName, "fluid"));
        }

        while (entries.size() > MAX_HISTORY) {
            entries.remove(entries.size() - 1);
        }

        save();
    }

    public static void remove(String itemId) {
        getEntries();
        // Removes every entry with this id, whether item or fluid.
        entries.removeIf(e -> e.itemId.equals(itemId));
        save();
    }

    /**
     * The list is replaced only when the file exists and parses with an entries array. On a read
     * or parse error, only a warning is logged and the list is left as it is. getEntries marks the
     * history loaded either way, so a failed load is not retried.
     */
    private static synchronized void load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                HistoryData data = GSON.fromJson(json, HistoryData.class);
                if (data != null && data.entries != null) {
                    entries.clear();
                    entries.addAll(data.entries);
                }
            }
        } catch (Exception e) {
            JeiTagCopy.LOGGER.warn("Failed to load item history", e);
        }
    }

    private static synchronized void save() {
        try {
            // Creates the config directory if needed. On failure only a warning is logged, so the
            // in-memory list is changed but the file is stale.
            Files.createDirectories(CONFIG_PATH.getParent());
            HistoryData data = new HistoryData();
            data.entries = new ArrayList<>(entries);
            String json = GSON.toJson(data);
            Files.writeString(CONFIG_PATH, json);
        } catch (Exception e) {
            JeiTagCopy.LOGGER.warn("Failed to save item history", e);
        }
    }
}
