/*
 * Drops an item and then a fluid on the drop area's slot and checks the tag screen that opens and
 * its sorted rows. It also checks the kept item, the newest history entry and the saved history
 * JSON. Finally it checks the bucket icon each fluid entry gets, including mod fluids and a
 * flowing variant whose buckets are registered during the test.
 */
package com.example.template;

import static com.example.template.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.template.client.JeiStateHolder;
import com.example.template.gui.ItemHistory;

import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 5 and 6: an item or a fluid dragged from JEI and dropped on the drop area's slot. */
class DropTest {
    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void droppedItemIsKeptAddedToHistoryAndItsSortedTagsShown() throws Exception {
        // x 30 hits the toggle, not the slot, so the drop must leave the inventory open.
        assertEquals("InventoryScreen Inventory\n", run("drop item minecraft:oak_log 30 150", "screen"),
                "the toggle is no target");
        String shown = run("drop item minecraft:iron_ingot 10 150", "screen", "text");
        assertTrue(shown.startsWith("ItemTagScreen Iron Ingot\n"));
        // Host.rows keeps only texts at x 204 with y from 58 up to 296, so header lines are left
        // out; the expected rows are in alphabetical order.
        assertEquals(List.of("#forge:ingots", "#forge:ingots/iron", "#minecraft:beacon_payment_items",
                "#minecraft:trim_materials"), Host.rows());
        assertEquals("minecraft:iron_ingot", JeiStateHolder.getLastDraggedItem().m_41720_().m_204114_()
                .m_205785_().toString());
        // Index 0 is the newest entry.
        assertEquals("item", ItemHistory.getEntries().get(0).type);
        assertTrue(Host.config("tag_copy_history.json").contains("minecraft:iron_ingot"));
        // All tests in this class share one start of the game, so each one ends back on the
        // inventory.
        run("key 256");
    }

    @Test
    void droppedFluidShowsItsTagsAndIsKeptInHistoryWithItsBucket() throws Exception {
        String shown = run("drop fluid minecraft:lava 10 150", "screen", "text");
        // A fluid opens a screen titled Fluid Tags, with the fluid's name at 204 7 and its id at
        // 204 25.
        assertTrue(shown.startsWith("ItemTagScreen Fluid Tags\n") && shown.contains("204 7 Lava\n")
                && shown.contains("204 25 minecraft:lava\n"), shown);
        assertEquals(List.of("#minecraft:lava"), Host.rows());
        ItemHistory.HistoryEntry entry = ItemHistory.getEntries().get(0);
        assertEquals("minecraft:lava fluid", entry.itemId + " " + entry.type);
        // The first history row shows its icon at 100,55, coloured from the bucket item's id hash,
        // so lava maps to minecraft:lava_bucket.
        assertEquals(0xFF000000 | "minecraft:lava_bucket".hashCode(), Host.shot().getRGB(100, 55), "bucket icon");
        // These mod bucket items must be registered before the fluids are added, or there is no
        // bucket to find.
        for (String bucket : List.of("examplemod:oil_bucket", "examplemod:honey_bucket")) {
            ResourceLocation id = ResourceLocation.m_135820_(bucket);
            BuiltInRegistries.f_257033_.register(id, new Item(id, bucket, List.of()));
        }
        // Each add goes on top, so Honey ends on the first row (y 55), Oil on the second and Water
        // on the third.
        ItemHistory.addFluid("minecraft:flowing_water", "Water");
        ItemHistory.addFluid("examplemod:flowing_oil", "Oil");
        ItemHistory.addFluid("examplemod:honey", "Honey");
        // Moving to 0 0 keeps tooltips away from the sampled pixels.
        run("move 0 0");
        BufferedImage frame = Host.shot();
        // The expected icons drop a flowing_ prefix and append _bucket: flowing_oil gives
        // oil_bucket and flowing_water gives water_bucket.
        assertEquals(0xFF000000 | "examplemod:honey_bucket".hashCode(), frame.getRGB(100, 55));
        assertEquals(0xFF000000 | "examplemod:oil_bucket".hashCode(), frame.getRGB(100, 75));
        assertEquals(0xFF000000 | "minecraft:water_bucket".hashCode(), frame.getRGB(100, 95));
        run("key 256");
    }
}
