package com.example.template.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.lwjgl.glfw.GLFW;

/**
 * The mod's two key mappings, registered on the mod bus, and what each does when pressed.
 */
public class ModKeyMappings {
  private static final String CATEGORY = "key.categories.tag_copy";

  public static final KeyMapping OPEN_TAG_VIEWER =
      new KeyMapping("key.tag_copy.open_tag_viewer", GLFW.GLFW_KEY_V, CATEGORY);
  public static final KeyMapping TOGGLE_DROP_AREA =
      new KeyMapping("key.tag_copy.toggle_drop_area", GLFW.GLFW_KEY_H, CATEGORY);

  public static boolean checkKey(int keyCode, int scanCode) {
    return OPEN_TAG_VIEWER.m_90832_(keyCode, scanCode);
  }

  /**
   * Opens the tag screen of the item in the container slot under the mouse; an empty slot or no
   * slot does nothing.
   */
  public static void handleTagViewerKey() {
    if (Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> screen) {
      Slot slot = ReflectionCache.getHoveredSlot(screen);
      if (slot != null && slot.m_6657_()) {
        ClientUtil.openItemTagScreen(slot.m_7993_().m_41777_());
      }
    }
  }

  public static void handleToggleDropAreaKey() {
    JeiStateHolder.toggleHidden();
  }
}
