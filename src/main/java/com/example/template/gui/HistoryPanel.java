/*
 * Draws a scrollable list of ItemHistory entries and turns wheel scrolls and clicks on it into
 * callbacks. Each frame render rereads the history, clamps scrollOffset and draws the rows, a
 * scrollbar and a header. handleScroll and handleClick use the same 20 px row layout and
 * scrollOffset to map a pointer to an entry, so callers pass them the same x and y as render.
 * Selection and removal are left to the two consumers, and the panel itself only tracks which id
 * to highlight.
 */
package com.example.template.gui;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HistoryPanel {
    /**
     * Each row is 20 px tall, so a panel of 5 visible rows is 100 px high.
     */
    private static final int ENTRY_HEIGHT = 20;
    private static final int ICON_SIZE = 16;
    private static final int SCROLLBAR_WIDTH = 3;

    /**
     * This is the history index of the top visible row, kept between 0 and size minus visible
     * rows.
     */
    private int scrollOffset = 0;
    private final int width;
    private final int height;
    private final int visibleCount;
    private String currentItemId;

    private final Consumer<ItemHistory.HistoryEntry> onItemSelected;
    private final Consumer<ItemHistory.HistoryEntry> onItemRemoved;

    public HistoryPanel(int width, int visibleRows, String currentItemId,
                        Consumer<ItemHistory.HistoryEntry> onItemSelected,
                        Consumer<ItemHistory.HistoryEntry> onItemRemoved) {
        this.width = width;
        this.height = visibleRows * ENTRY_HEIGHT;
        this.visibleCount = visibleRows;
        this.currentItemId = currentItemId;
        this.onItemSelected = onItemSelected;
        this.onItemRemoved = onItemRemoved;
    }

    public void setCurrentItemId(String itemId) {
        this.currentItemId = itemId;
    }

    /**
     * While the history is empty nothing is drawn, not even the header, which otherwise sits 10 px
     * above y, outside the panel.
     */
    public void render(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        List<ItemHistory.HistoryEntry> history = ItemHistory.getEntries();
        if (history.isEmpty()) return;

        // Background
        graphics.m_280509_(x, y, x + width, y + height, 0x80000000);

        Font font = Minecraft.m_91087_().f_91062_;

        // Render visible entries
        // If the history shrank since the last scroll, the offset is pulled back so the rows fill
        // the panel again.
        scrollOffset = Math.min(scrollOffset, Math.max(0, history.size() - this.visibleCount));
        // For example, with 20 entries, 5 rows and a stale offset of 17, the line above clamps the
        // offset to 15 and this gives min(5, 5) = 5 rows, indexes 15 to 19.
        int visibleCount = Math.min(this.visibleCount, history.size() - scrollOffset);

        for (int i = 0; i < visibleCount; i++) {
            int index = scrollOffset + i;
            if (index >= history.size()) break;

            ItemHistory.HistoryEntry entry = history.get(index);
            int ey = y + i * ENTRY_HEIGHT;

            // Matching is by id only, so an item and a fluid that share an id are both
            // highlighted.
            boolean isCurrent = entry.itemId.equals(currentItemId);
            boolean isHovered = mouseX >= x && mouseX < x + width
                    && mouseY >= ey && mouseY < ey + ENTRY_HEIGHT;

            // Entry background
            if (isCurrent) {
                graphics.m_280509_(x, ey, x + width, ey + ENTRY_HEIGHT, 0x60228B22);
            } else if (isHovered) {
                graphics.m_280509_(x, ey, x + width, ey + ENTRY_HEIGHT, 0x40555555);
            }

            // Item icon
            boolean isFluid = "fluid".equals(entry.type);
            // Text starts 4 px in when no icon resolves, or 21 px in after the 16 px icon.
            int textX = x + 4;

            if (isFluid) {
                // For fluids: show a bucket item
                ItemStack bucketStack = resolveBucketStack(entry.itemId);
                if (!bucketStack.m_41619_()) {
                    graphics.m_280480_(bucketStack, x + 2, ey + 2);
                    graphics.m_280370_(font, bucketStack, x + 2, ey + 2);
                    textX = x + ICON_SIZE + 5;
                }
            } else {
                ItemStack iconStack = resolveItemStack(entry.itemId);
                if (!iconStack.m_41619_()) {
                    graphics.m_280480_(iconStack, x + 2, ey + 2);
                    graphics.m_280370_(font, iconStack, x + 2, ey + 2);
                    textX = x + ICON_SIZE + 5;
                }
            }

            // Entry text (name or item ID)
            int maxTextWidth = (x + width) - textX - 6;
            String displayName = entry.name != null ? entry.name : entry.itemId;
            if (font.m_92895_(displayName) > maxTextWidth) {
                displayName = font.m_92834_(displayName, maxTextWidth - 4) + "...";
            }

            int textColor = isCurrent ? 0x7CFC00 : 0xCCCCCC;
            graphics.m_280056_(font, displayName, textX, ey + 6, textColor, false);
        }

        // Scrollbar (if needed)
        renderScrollbar(graphics, x, y, history.size());

        // Header
        graphics.m_280056_(font, Component.m_237115_("gui.tag_copy.history_title").getString(),
                x + 2, y - 10, 0x808080, false);
    }

    /**
     * Builds a bucket item id from a fluid id and returns that item, or an empty stack. Vanilla
     * water, lava and milk map to their named buckets. Otherwise "flowing_" is dropped and
     * "_bucket" appended, so "example:flowing_oil" becomes "example:oil_bucket".
     */
    private static ItemStack resolveBucketStack(String fluidId) {
        ResourceLocation rl = ResourceLocation.m_135820_(fluidId);
        if (rl == null) return ItemStack.f_41583_;

        String path = rl.m_135815_().toLowerCase();
        String ns = rl.m_135827_();

        String bucketId;
        if ("minecraft".equals(ns)) {
            if (path.equals("water") || path.equals("flowing_water")) {
                bucketId = "minecraft:water_bucket";
            } else if (path.equals("lava") || path.equals("flowing_lava")) {
                bucketId = "minecraft:lava_bucket";
            } else if (path.equals("milk")) {
                bucketId = "minecraft:milk_bucket";
            } else {
                bucketId = ns + ":" + path.replace("flowing_", "") + "_bucket";
            }
        } else {
            if (path.startsWith("flowing_")) {
                // 8 is the length of "flowing_".
                bucketId = ns + ":" + path.substring(8) + "_bucket";
            } else {
                bucketId = ns + ":" + path + "_bucket";
            }
        }

        return resolveItemStack(bucketId);
    }

    /**
     * The scrollbar is drawn only when entries outnumber rows. ENTRY_HEIGHT cancels out, so the
     * thumb is height × rows / total px tall, at least 12, and starts offset × height / total px
     * down. With 100 px, 5 rows, 20 entries and offset 15, that gives a 25 px thumb at y + 75,
     * ending at the bottom.
     */
    private void renderScrollbar(GuiGraphics graphics, int x, int y, int totalEntries) {
        if (totalEntries <= visibleCount) return;

        int sbX = x + width - SCROLLBAR_WIDTH - 1;
        int thumbH = Math.max(12, (height * visibleCount * ENTRY_HEIGHT) / (totalEntries * ENTRY_HEIGHT));
        int thumbY = y + (scrollOffset * ENTRY_HEIGHT * height) / (totalEntries * ENTRY_HEIGHT);

        graphics.m_280509_(sbX, y, sbX + SCROLLBAR_WIDTH, y + height, 0x40000000);
        graphics.m_280509_(sbX, thumbY, sbX + SCROLLBAR_WIDTH, thumbY + thumbH, 0xFF808080);
    }

    /**
     * Returns true whenever the pointer is over the panel, even with nothing to scroll, so the
     * wheel event is consumed there. Each notch moves 3 rows, toward index 0 for a positive delta,
     * clamped to size minus rows.
     */
    public boolean handleScroll(double mouseX, double mouseY, int panelX, int panelY, double delta) {
        List<ItemHistory.HistoryEntry> history = ItemHistory.getEntries();

        if (mouseX < panelX || mouseX >= panelX + width || mouseY < panelY || mouseY >= panelY + height) {
            return false;
        }

        if (history.size() > visibleCount) {
            int maxScroll = Math.max(0, history.size() - visibleCount);
            if (delta > 0) {
                scrollOffset = Math.max(0, scrollOffset - 3);
            } else {
                scrollOffset = Math.min(maxScroll, scrollOffset + 3);
            }
        }

        return true;
    }

    /**
     * Maps a click to a row using the current scrollOffset. mouseY has no lower bound check, so
     * clicks below the last row fall through and return false. Any button on a row returns true,
     * but only left and right clicks call back.
     */
    public boolean handleClick(double mouseX, double mouseY, int panelX, int panelY, int button) {
        List<ItemHistory.HistoryEntry> history = ItemHistory.getEntries();

        if (mouseX < panelX || mouseX >= panelX + width || mouseY < panelY) {
            return false;
        }

        // Check which entry was clicked
        int visibleCount = Math.min(this.visibleCount, history.size() - scrollOffset);
        for (int i = 0; i < visibleCount; i++) {
            int index = scrollOffset + i;
            if (index >= history.size()) break;

            int ey = panelY + i * ENTRY_HEIGHT;
            if (mouseY >= ey && mouseY < ey + ENTRY_HEIGHT) {
                ItemHistory.HistoryEntry entry = history.get(index);
                if (button == 0) {
                    // Left click: select item as current context
                    setCurrentItemId(entry.itemId);
                    onItemSelected.accept(entry);
                } else if (button == 1) {
                    // Right click: remove from history
                    onItemRemoved.accept(entry);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Returns an empty stack when the id cannot be parsed or names no registered item, because any
     * exception from the lookup is swallowed.
     */
    private static ItemStack resolveItemStack(String itemId) {
        try {
            Optional<Item> item = BuiltInRegistries.f_257033_.m_6612_(
                    ResourceLocation.m_135820_(itemId));
            if (item.isPresent()) {
                return new ItemStack(item.get());
            }
        } catch (Exception ignored) {}
        return ItemStack.f_41583_;
    }
}
