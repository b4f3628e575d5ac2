/*
 * Checks both key mappings from the inventory. V (86) over a filled slot opens that item's tag
 * screen, while an empty slot or no slot opens nothing. H (72) hides the drop area, saves hidden
 * in its config and disables drops, and the next press shows the area again, still disabled.
 */
package com.example.template;

import static com.example.template.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.template.client.JeiStateHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 10 and 11: the viewer key over a slot, and the key that hides the drop area. */
class KeysTest {
    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void viewerKeyOverAnItemSlotOpensItsTags() throws Exception {
        // 330,189 is an empty inventory slot and 300,150 is outside every slot; both must leave
        // the inventory open.
        assertEquals("InventoryScreen Inventory\n", run("move 330 189", "key 86", "screen"), "empty slot");
        assertEquals("InventoryScreen Inventory\n", run("move 300 150", "key 86", "screen"), "no slot");
        // The slot at 258,189 holds an oak log in the default content.
        assertEquals("ItemTagScreen Oak Log\n", run("move 258 189", "key 86", "screen"));
        assertTrue(Host.rows().contains("#c:oak_logs"));
        run("key 256");
    }

    @Test
    void hideKeyHidesAndDisablesTheAreaThenShowsIt() throws Exception {
        // A hidden widget draws no text at its toggle position.
        assertFalse(run("key 72", "text").contains("30 149 "));
        assertTrue(Host.config("tag_copy_droparea.json").contains("\"hidden\": true"));
        assertFalse(JeiStateHolder.isDropAreaEnabled());
        assertEquals("InventoryScreen Inventory\n", run("drop item minecraft:stick 10 150", "screen"));
        assertTrue(run("key 72", "text").contains("30 149 X\n"), "shown again, still disabled");
        assertTrue(Host.config("tag_copy_droparea.json").contains("\"hidden\": false"));
        // A left click on the toggle enables the area again, so state shared with the other test
        // in this class is restored.
        run("press 30 150 0", "release 30 150 0");
    }
}
