/*
 * Checks the tag screen's history panel. Rows sit 20 pixels apart, newest first, and the current
 * entry is tinted green. A left click switches to an entry, a right click removes it from memory
 * and file, and clicks below the last row do nothing. An item and a fluid with the same id stay
 * separate entries, the list keeps 20, and the wheel scrolls it.
 */
package com.example.template;

import static com.example.template.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.template.gui.ItemHistory;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 15: the history panel of the tag screen. */
class HistoryTest {
    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    /**
     * Renders each entry as "type id" in history order, newest first, so the assertions can
     * compare plain strings.
     */
    static List<String> ids() {
        return ItemHistory.getEntries().stream().map(e -> e.type + " " + e.itemId).toList();
    }

    @Test
    void entriesSwitchTheScreenOnLeftClickAndLeaveOnRightClick() throws Exception {
        // Three views in turn, stick, water as a fluid and iron ingot, leave Iron Ingot as the
        // newest entry and the current screen.
        run("drop item minecraft:stick 10 150", "key 256", "drop fluid minecraft:water 10 150", "key 256",
                "drop item minecraft:iron_ingot 10 150");
        String text = run("text");
        assertTrue(text.contains("117 56 Iron Ingot\n") && text.contains("117 76 Water\n")
                && text.contains("117 96 Stick\n"), text);
        int current = Host.shot().getRGB(150, 52);
        // Pixel 150,52 lies in the first row's background; green above red marks it as the current
        // entry.
        assertTrue((current >> 8 & 0xFF) > (current >> 16 & 0xFF), "the current entry is green");
        assertEquals("ItemTagScreen Fluid Tags\n", run("press 150 76 0", "screen"));
        assertEquals(List.of("#minecraft:water"), Host.rows());
        assertEquals("ItemTagScreen Stick\n", run("press 150 96 0", "screen"));
        // A right click on the Water row removes it without leaving the Stick screen.
        run("press 150 76 1");
        assertEquals(List.of("item minecraft:iron_ingot", "item minecraft:stick"), ids());
        assertTrue(!Host.config("tag_copy_history.json").contains("minecraft:water"));
        assertEquals("ItemTagScreen Stick\n", run("press 150 300 0", "screen"), "below the last row");
        run("key 256");
    }

    @Test
    void historyKeepsTypesApartKeepsPlacesHoldsTwentyAndScrolls() throws Exception {
        // A fluid entry is given the same id as an item on purpose.
        ItemHistory.addFluid("minecraft:oak_log", "Oak Log");
        run("drop item minecraft:oak_log 10 150");
        assertEquals("fluid minecraft:oak_log", ids().get(1));
        // Viewing the item adds a new entry on top instead of merging with the fluid one.
        assertEquals("item minecraft:oak_log", ids().get(0));
        run("key 256", "drop item minecraft:barrier 10 150", "key 256", "drop item minecraft:oak_log 10 150");
        // After barrier is viewed, oak log is viewed again and stays at index 1, behind barrier,
        // instead of moving back to the top.
        assertEquals("item minecraft:oak_log", ids().get(1), "a second view keeps its place");
        for (int i = 0; i < 25; i++) ItemHistory.addFluid("test:f" + i, "F" + i);
        assertEquals(20, ids().size());
        // Twenty-five adds leave 20 entries with f24 first, so the oldest ones are dropped.
        assertEquals("fluid test:f24", ids().get(0));
        // One wheel notch down scrolls three rows: from F24 on top to F21.
        assertTrue(run("scroll 150 100 -1", "text").contains("100 56 F21\n"));
        assertEquals(0xFF808080, Host.shot().getRGB(193, 100), "scrollbar thumb");
        assertTrue(run("scroll 150 100 1", "text").contains("100 56 F24\n"));
        run("key 256");
    }
}
