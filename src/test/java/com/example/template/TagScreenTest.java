/*
 * Checks the tag screen's header and tag list. The copy buttons copy the name and id, or the
 * selection when there is one. The simplify button puts * in place of namespaces and stays on for
 * the next screen. The list shows ten rows, scrolls three rows per notch within bounds, has a
 * scrollbar and per-row copy, and shows an empty state.
 */
package com.example.template;

import static com.example.template.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 12 and 13: the tag screen's header and its list of tags. */
class TagScreenTest {
    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void headerCopiesNameAndIdAndSimplifyCarriesOver() throws Exception {
        run("drop item minecraft:iron_ingot 10 150");
        // 440,10 and 440,28 are the copy buttons for the name and id lines; with no selection each
        // copies its whole line.
        assertEquals("Iron Ingot\n", run("press 440 10 0", "release 440 10 0", "clipboard"));
        assertEquals("minecraft:iron_ingot\n", run("press 440 28 0", "release 440 28 0", "clipboard"));
        // A drag of 18 pixels from 208 covers three 6-pixel characters, "Iro", which the name
        // button then copies.
        run("press 208 10 0", "move 226 10", "release 226 10 0");
        assertEquals("Iro\n", run("press 440 10 0", "release 440 10 0", "clipboard"), "the selection");
        // 510,28 is the simplify button; the id line and every row then use * in place of the
        // namespace.
        String simplified = run("press 510 28 0", "release 510 28 0", "text");
        assertTrue(simplified.contains("204 25 *:iron_ingot\n"));
        assertEquals(List.of("#*:ingots", "#*:ingots/iron", "#*:beacon_payment_items", "#*:trim_materials"), Host.rows());
        assertEquals("*:iron_ingot\n", run("press 440 28 0", "release 440 28 0", "clipboard"));
        assertEquals("#*:ingots\n", run("press 490 62 0", "release 490 62 0", "clipboard"));
        // Simplify stays on across screens, so the stick's rows come out already simplified.
        run("key 256", "drop item minecraft:stick 10 150");
        assertEquals(List.of("#*:rods", "#*:rods/wooden"), Host.rows());
        // Turns simplify off again before closing, since the other test in this class shares this
        // state.
        run("press 510 28 0", "release 510 28 0", "key 256");
    }

    @Test
    void listScrollsThreeRowsCopiesByRowAndCountsTags() throws Exception {
        run("drop item minecraft:oak_log 10 150");
        // Oak log has 12 tags but only 10 rows fit.
        assertEquals(10, Host.rows().size());
        assertEquals("#c:logs", Host.rows().get(0));
        assertTrue(run("text").contains("Total: 12 tags"));
        assertEquals(0xFF808080, Host.shot().getRGB(537, 60), "scrollbar thumb");
        // A notch would scroll three rows but is capped at 12 - 10 = 2, so the third tag comes to
        // the top.
        run("scroll 300 100 -1");
        assertEquals("#c:oak_logs", Host.rows().get(0), "at most 12 - 10 rows down");
        assertEquals(0xFF808080, Host.shot().getRGB(537, 249), "thumb at the bottom");
        assertEquals("#c:oak_logs\n", run("press 490 62 0", "release 490 62 0", "clipboard"));
        run("scroll 300 100 1");
        assertEquals("#c:logs", Host.rows().get(0));
        // Barrier has no tags; scrolling the empty list still leaves the No tags text and a count
        // of 0.
        String empty = run("key 256", "drop item minecraft:barrier 10 150", "scroll 300 100 -1", "text");
        assertTrue(empty.contains("No tags") && empty.contains("Total: 0 tags"));
        run("key 256");
    }
}
