/*
 * Starts the game with a saved drop-area position and a two-entry history already in config, then
 * checks that the position is restored and that the history is read before the first tag screen.
 */
package com.example.template;

import static com.example.template.Host.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 8 and 15 across starts: the saved position and history are there on the next start. */
class NextStartTest {
    @BeforeAll
    static void start() throws Exception {
        // Ratios of 0.5 put the widget mid-screen, so its toggle is drawn at 344 185; locked true
        // draws the label L. The Stick entry has no type field.
        Host.start("tag_copy_droparea.json", "{\"posX\": 0.5, \"posY\": 0.5, \"locked\": true, \"hidden\": false}",
                "tag_copy_history.json", "{\"entries\": [{\"itemId\": \"minecraft:stick\", \"name\": \"Stick\"},"
                        + " {\"itemId\": \"minecraft:water\", \"name\": \"Water\", \"type\": \"fluid\"}]}");
    }

    @Test
    void savedPositionIsRestored() throws Exception {
        assertTrue(run("text").contains("344 185 L\n"));
    }

    @Test
    void savedHistoryIsLoadedBeforeTheFirstView() throws Exception {
        // 325 185 hits the slot at its restored place; the new view goes above the two loaded
        // entries.
        String text = run("drop item minecraft:iron_ingot 325 185", "text");
        assertTrue(text.contains("117 56 Iron Ingot\n117 76 Stick\n117 96 Water\n"), text);
        // Saving after the new view keeps the loaded Water entry in the file.
        assertTrue(Host.config("tag_copy_history.json").contains("minecraft:water"));
        run("key 256");
    }
}
