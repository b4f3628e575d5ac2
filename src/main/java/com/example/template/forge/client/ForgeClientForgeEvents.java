/*
 * Routes client-side Forge-bus events to the mod's own logic. Key presses go to ModKeyMappings,
 * while screen rendering, mouse presses and releases, and screen openings go to DropAreaRenderer.
 * The handlers keep no state of their own, so whatever state exists lives in those two classes.
 */
package com.example.template.forge.client;

import com.example.template.client.DropAreaRenderer;
import com.example.template.client.ModKeyMappings;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "tag_copy", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ForgeClientForgeEvents {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Only the press action is handled, so repeats or releases of a key fire neither handler.
        if (event.getAction() == GLFW.GLFW_PRESS) {
            if (ModKeyMappings.checkKey(event.getKey(), event.getScanCode())) {
                ModKeyMappings.handleTagViewerKey();
            }
        }
        // This check is separate from the one above, so one press that satisfies both mappings
        // reaches both handlers.
        if (event.getAction() == GLFW.GLFW_PRESS) {
            if (ModKeyMappings.TOGGLE_DROP_AREA.m_90832_(event.getKey(), event.getScanCode())) {
                ModKeyMappings.handleToggleDropAreaKey();
            }
        }
    }

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        DropAreaRenderer.render(
            event.getGuiGraphics(),
            event.getScreen(),
            event.getMouseX(),
            event.getMouseY()
        );
    }

    @SubscribeEvent
    public static void onMousePress(ScreenEvent.MouseButtonPressed.Pre event) {
        boolean cancelled = DropAreaRenderer.handleMousePress(
            event.getMouseX(),
            event.getMouseY(),
            event.getButton(),
            event.getScreen()
        );
        // Cancelling the Pre event stops the press from reaching the screen, so a click the drop
        // area takes does not also act on the screen beneath.
        if (cancelled) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseRelease(ScreenEvent.MouseButtonReleased.Pre event) {
        // Only releases of button 0 are forwarded, and other buttons never reach the release
        // handler.
        if (event.getButton() == 0) {
            DropAreaRenderer.handleMouseRelease(
                event.getMouseX(),
                event.getMouseY(),
                event.getScreen()
            );
        }
    }

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        // Every screen opening is reported, including reopening the same kind of screen.
        DropAreaRenderer.handleScreenChange();
    }
}
