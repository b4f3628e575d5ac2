/*
 * Checks the toggle's clicks. A left click switches the drop area off, shown as X, and on again,
 * and a drop while it is off is ignored. A right click locks it (L) and unlocks it, saved in
 * config, even while the area is disabled.
 */
package com.example.template;

import static com.example.template.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 7: the toggle's clicks. */
class ToggleTest {
    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void leftClickDisablesAndEnablesRightClickLocksEvenWhileDisabled() throws Exception {
        assertTrue(run("press 30 150 0", "release 30 150 0", "text").contains("30 149 X\n"));
        assertEquals("InventoryScreen Inventory\n", run("drop item minecraft:stick 10 150", "screen"),
                "a drop while disabled is ignored");
        // Locking works while the area is disabled, and the L label then takes the place of X.
        String locked = run("press 30 150 1", "release 30 150 1", "move 30 150", "text");
        assertTrue(locked.contains("30 149 L\n") && locked.contains("Position locked"));
        assertTrue(Host.config("tag_copy_droparea.json").contains("\"locked\": true"));
        // A left click enables the area again while it is still locked.
        assertTrue(run("press 30 150 0", "release 30 150 0", "text").contains("Drop area: enabled"));
        // Unlocking an enabled area brings back the label D.
        assertTrue(run("press 30 150 1", "release 30 150 1", "text").contains("30 149 D\n"));
        assertTrue(Host.config("tag_copy_droparea.json").contains("\"locked\": false"));
    }
}
