/*
 * Checks that Escape (GLFW key 256), E (69) and the viewer key V (86) leave the tag screen
 * straight for the inventory and drop the kept item. It also checks that opening a screen while
 * the drop area is held ends that press.
 */
package com.example.template;

import static com.example.template.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.template.client.JeiStateHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 16 and 17: closing the tag screen, and a screen change in the middle of a press on the drop area. */
class CloseTest {
    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void escapeEAndViewerKeyCloseToTheFirstParentAndClearTheKeptItem() throws Exception {
        // Two drops with Escape between them put Stick and Iron Ingot in history and leave Iron
        // Ingot's tag screen open with a kept item.
        run("drop item minecraft:stick 10 150", "key 256", "drop item minecraft:iron_ingot 10 150");
        assertFalse(JeiStateHolder.getLastDraggedItem().m_41619_());
        assertEquals("ItemTagScreen Stick\n", run("press 150 76 0", "screen"));
        // History rows keep their order after a switch, so y 56, the first row, still gives Iron
        // Ingot.
        assertEquals("ItemTagScreen Iron Ingot\n", run("press 150 56 0", "screen"));
        assertEquals("InventoryScreen Inventory\n", run("key 256", "screen"), "past every history switch");
        assertTrue(JeiStateHolder.getLastDraggedItem().m_41619_());
        // A fresh drop opens a tag screen, so an inventory result proves E closed it rather than
        // nothing having opened.
        assertEquals("InventoryScreen Inventory\n", run("drop item minecraft:stick 10 150", "key 69", "screen"));
        assertEquals("InventoryScreen Inventory\n", run("drop item minecraft:stick 10 150", "key 86", "screen"));
    }

    @Test
    void openingAScreenCancelsAPressOnTheDropArea() throws Exception {
        // The press starts on the slot at 10 150; the drop and Escape change screens before the
        // move, so the move must not drag the widget and its toggle stays at 30 149.
        run("press 10 150 0", "drop item minecraft:stick 10 150", "key 256", "move 100 100");
        assertTrue(run("text").contains("30 149 D\n"), "the widget did not follow the mouse");
        assertEquals("InventoryScreen Inventory\n", run("release 100 100 0", "screen"));
    }
}
