/*
 * Registers the mod's two key mappings and logs client setup, on the client-only mod event bus.
 * Each mapping is read from ModKeyMappings and handed to the registration event, and a null field
 * is reported in the log instead.
 */
package com.example.template.forge.client;

import com.example.template.JeiTagCopy;
import com.example.template.client.ModKeyMappings;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "tag_copy", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ForgeClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        JeiTagCopy.LOGGER.info("Client setup complete");
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        KeyMapping openTagViewer = ModKeyMappings.OPEN_TAG_VIEWER;
        // The guard keeps a missing mapping to that one key: the error is logged and
        // TOGGLE_DROP_AREA below is still registered.
        if (openTagViewer != null) {
            event.register(openTagViewer);
        } else {
            JeiTagCopy.LOGGER.error("Failed to register OPEN_TAG_VIEWER key mapping: ModKeyMappings.OPEN_TAG_VIEWER is null");
        }
        KeyMapping toggleDropArea = ModKeyMappings.TOGGLE_DROP_AREA;
        if (toggleDropArea != null) {
            event.register(toggleDropArea);
        } else {
            JeiTagCopy.LOGGER.error("Failed to register TOGGLE_DROP_AREA key mapping: ModKeyMappings.TOGGLE_DROP_AREA is null");
        }
    }
}
