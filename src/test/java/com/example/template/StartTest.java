/*
 * Checks what starting the game does to the mod, from stderr captured during the start. It checks
 * that the mod is built under Forge, that client setup registers both key mappings in order, and
 * that the JEI plugin keeps the runtime and the fluid renderer got from it.
 */
package com.example.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_jeitagcopy_common_f7ec5faa61c841c197a6bfc0bb39d3d1_2da796a243a31d75acf74f573151edd48069fbffe8e64fcc304f743e03bbfe37jeitagcopycommon101devjar.PlatformMethods;
import com.example.template.client.JeiStateHolder;
import com.example.template.client.ModKeyMappings;
import com.example.template.jei.JeiTagCopyPlugin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 3: what the host's start does to the mod. */
class StartTest {
    /**
     * Holds everything written to System.err during the start; all three tests read it.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
        PrintStream err = System.err;
        // stderr is redirected only around the start and restored in finally, so a failing start
        // does not leave it redirected.
        System.setErr(new PrintStream(LOG, true));
        try {
            Host.start();
        } finally {
            System.setErr(err);
        }
    }

    @Test
    void forgeConstructsTheMod() {
        assertTrue(LOG.toString().contains("Tag Copy is initializing!"));
        assertEquals("forge", PlatformMethods.getCurrentTarget());
    }

    @Test
    void clientSetupRegistersBothKeyMappings() {
        assertTrue(LOG.toString().contains("Client setup complete"));
        // The mappings must be registered in this order, viewer key first.
        assertEquals(java.util.List.of(ModKeyMappings.OPEN_TAG_VIEWER, ModKeyMappings.TOGGLE_DROP_AREA),
                Main.KEY_MAPPINGS.getMappings());
    }

    @Test
    void jeiPluginKeepsTheRuntimeAndFindsTheFluidRenderer() {
        assertEquals("tag_copy:plugin", new JeiTagCopyPlugin().getPluginUid().toString());
        // assertSame requires the very runtime object the host gave the plugin.
        assertSame(Main.JEI, JeiStateHolder.getJeiRuntime());
        // Compared by equals with a renderer built from capacity 1000, no capacity shown and a 16
        // by 16 size.
        assertEquals(new Main.FluidTankRenderer(1000, false, 16, 16), JeiStateHolder.getJeiFluidRenderer());
        assertTrue(LOG.toString().contains("JEI fluid renderer initialized successfully"));
    }
}
