/*
 * Checks text selection in the tag screen's boxes after an iron ingot drop. It covers dragging
 * either way, Shift with the arrow, End and Home keys, Shift-click, Ctrl+A, and right click
 * clearing. It also checks that only one box keeps a selection, reading each result back through
 * the clipboard.
 */
package com.example.template;

import static com.example.template.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 14: text selection in the tag screen's boxes (the id box holds "minecraft:iron_ingot"). */
class SelectionTest {
    @BeforeAll
    static void start() throws Exception {
        Host.start();
        run("drop item minecraft:iron_ingot 10 150");
    }

    /**
     * Runs the commands, then sends key 67 with modifier 2 (Ctrl+C) and returns the clipboard
     * trimmed; a copy with nothing selected leaves the previous clipboard.
     */
    static String copied(String... commands) throws Exception {
        run(commands);
        return run("key 67 2", "clipboard").trim();
    }

    @Test
    void dragSelectsInEitherDirectionAndShiftKeysExtend() throws Exception {
        // With 6-pixel characters from x 208, a backwards drag from 265 to 211 selects characters
        // 1 to 9, "inecraft:".
        assertEquals("inecraft:", copied("press 265 30 0", "move 211 30", "release 211 30 0"));
        assertEquals("minecraft", copied("press 208 30 0", "move 262 30", "release 262 30 0"));
        // Modifier 1 is Shift: Shift+Right extends the selection by one character to include the
        // colon.
        assertEquals("minecraft:", copied("key 262 1"));
        assertEquals("minecraft:iron_ingot", copied("key 269 1"));
        // Shift+Home moves the cursor back to the anchor at 0, leaving an empty selection, so the
        // clipboard keeps the last copy.
        assertEquals("minecraft:iron_ingot", copied("key 268 1"), "an empty selection copies nothing");
        // A click at 262 puts the cursor at (262 - 208) / 6 = 9, and two Shift+Left presses select
        // characters 7 and 8, "ft".
        assertEquals("ft", copied("press 262 30 0", "release 262 30 0", "key 263 1", "key 263 1"));
        // The fifth press argument is the modifier: a Shift-click at 232, position 4, extends from
        // 0 to give "mine".
        assertEquals("mine", copied("press 208 30 0", "release 208 30 0", "press 232 30 0 1", "release 232 30 0"));
        assertEquals("minecraft:iron_ingot", copied("key 65 2"));
        assertEquals("minecraft:iron_ingot", copied("press 232 30 0 1", "release 232 30 0", "press 232 30 1",
                "key 65 0"),
                "right click clears; A without Ctrl does nothing");
        // The first tag row's box at y 62 holds "#forge:ingots"; dragging 208 to 232 selects four
        // characters.
        assertEquals("#for", copied("press 208 62 0", "move 232 62", "release 232 62 0"), "a row's box");
    }

    @Test
    void onlyOneBoxKeepsASelection() throws Exception {
        // After a selection in the id box, a click in the name box must clear it, so the id copy
        // button copies the whole id.
        run("press 208 30 0", "move 262 30", "release 262 30 0", "press 210 10 0", "release 210 10 0");
        assertEquals("minecraft:iron_ingot\n", run("press 440 28 0", "release 440 28 0", "clipboard"));
    }
}
