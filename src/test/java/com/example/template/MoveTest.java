/*
 * Checks dragging the drop area. A move under three pixels still counts as a click, while a longer
 * drag moves the widget and saves its position as screen ratios. A locked widget does not move,
 * and a drag past the screen edge is clamped.
 */
package com.example.template;

import static com.example.template.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 8: moving the widget. */
class MoveTest {
    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void dragOfThreePixelsMovesSavesRatiosAndStaysOnScreen() throws Exception {
        run("press 10 150 0", "move 12 152", "release 12 152 0");
        assertTrue(run("text").contains("30 149 "), "a (2,2) move is still a click");
        // The 3-pixel step starts the drag; releasing at 74 186 moves the widget 64 right and 36
        // down, taking the toggle from 30 149 to 94 185.
        run("press 10 150 0", "move 13 150", "move 74 186", "release 74 186 0");
        assertTrue(run("text").contains("94 185 "));
        String saved = Host.config("tag_copy_droparea.json");
        // The saved ratios are 70/640 and 180/360 of the 640 by 360 screen.
        assertTrue(saved.contains("\"posX\": 0.109375") && saved.contains("\"posY\": 0.5"), saved);
        // A right click locks the widget before the drag from the slot at 75 185.
        run("press 94 185 1", "release 94 185 1", "press 75 185 0", "move 200 300", "release 200 300 0");
        assertTrue(run("text").contains("94 185 L\n"), "a locked widget does not move");
        // A second right click unlocks it; the drag to -100 500 then ends clamped with the toggle
        // at 24 347.
        run("press 94 185 1", "release 94 185 1", "press 75 185 0", "move -100 500", "release -100 500 0");
        assertTrue(run("text").contains("24 347 "), "clamped to the screen");
    }
}
