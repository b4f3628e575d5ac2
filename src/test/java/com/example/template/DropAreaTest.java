/*
 * Checks the drop area as drawn on the inventory: its toggle at 30 149 with tooltip, its slot at
 * 10 150 with tooltip, and the empty slot's plus. It then checks that left clicks on the slot open
 * the kept item or else the newest history entry, and that right clicks clear the kept item.
 */
package com.example.template;

import static com.example.template.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.template.client.JeiStateHolder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 4 and 9: the drop area as drawn on the inventory, and clicks on its slot. */
class DropAreaTest {
    /**
     * Looks the id up in the item registry; orElseThrow fails the test at once on an unregistered
     * id.
     */
    static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.f_257033_.m_6612_(ResourceLocation.m_135820_(id)).orElseThrow());
    }

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void drawsSlotAndToggleWithTranslatedTooltips() throws Exception {
        // Hovering the toggle draws its label D at 30 149 together with its tooltip lines.
        String toggle = run("move 30 150", "text");
        assertTrue(toggle.contains("30 149 D\n"));
        assertTrue(toggle.contains("Drop area: enabled") && toggle.contains("Right click: lock / unlock"));
        String slot = run("move 10 150", "text");
        assertTrue(slot.contains("Drop an item or fluid from JEI here") && slot.contains("Drag to move"));
        // Pixel 15,153 lies inside the slot; with no kept item the plus is drawn there in opaque
        // grey.
        assertEquals(0xFF808080, Host.shot().getRGB(15, 153), "the + of the empty slot");
    }

    @Test
    void slotClicksOpenKeptItemOrNewestHistoryAndRightClickClears() throws Exception {
        JeiStateHolder.setLastDraggedItem(stack("minecraft:oak_log"));
        // Moving away removes the tooltip, so the slot pixel shows the item square that
        // GuiGraphics colours as 0xFF000000 | id.hashCode().
        run("move 100 300");
        assertEquals(0xFF000000 | "minecraft:oak_log".hashCode(), Host.shot().getRGB(15, 153), "the kept item");
        assertEquals("ItemTagScreen Oak Log\n", run("press 10 150 0", "release 10 150 0", "screen"));
        // Escape clears the kept item, so the next slot click has only history to fall back on,
        // whose newest entry is Stick.
        run("key 256", "drop item minecraft:stick 10 150", "key 256");
        assertEquals("ItemTagScreen Stick\n", run("press 10 150 0", "release 10 150 0", "screen"), "newest entry");
        run("key 256");
        JeiStateHolder.setLastDraggedItem(stack("minecraft:oak_log"));
        // Mouse button 1 is the right button; pressing and releasing it on the slot clears the
        // kept item.
        run("press 10 150 1", "release 10 150 1");
        assertTrue(JeiStateHolder.getLastDraggedItem().m_41619_());
        // Pressed on the slot, released off it: nothing opens.
        assertEquals("InventoryScreen Inventory\n", run("press 10 150 0", "release 100 300 0", "screen"));
        // With the kept item cleared, hovering the slot must not offer the left-click hint.
        assertFalse(run("move 10 150", "text").contains("Left click: view tags"));
    }
}
