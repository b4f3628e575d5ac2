/*
 * Draws and drives an overlay on container screens made of an item slot and a toggle button. It
 * reads the remembered item and enabled flag from JeiStateHolder, and position, lock and hidden
 * state from DropAreaConfig. Every rect is recomputed from the config on each call, so a move
 * shows on the next frame. Mouse input spans three calls: handleMousePress records a press, render
 * turns it into a drag once the cursor moves far enough and writes the new position, and
 * handleMouseRelease either saves the drag or treats the press as a click. handleScreenChange
 * clears any pending press.
 */
package com.example.template.client;

import com.example.template.gui.ItemHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the drop area widget overlay when a container screen is open.
 *
 * <p>The widget consists of two parts:
 *
 * <ul>
 *   <li>Slot: A 18×18 pixel area showing the last dragged item or a "+" icon when empty
 *   <li>Toggle: A 14×18 pixel button showing enable/disable/lock state
 * </ul>
 *
 * <p>Supports dragging to move, clicking to open tag info, and right-click to clear. Position is
 * stored as ratios to scale properly across different resolutions.
 */
public class DropAreaRenderer {
  private static final int SLOT_SIZE = 18;
  private static final int TOGGLE_WIDTH = 14;
  private static final int GAP = 2;
  /**
   * 34 pixels wide: an 18-pixel slot, a 2-pixel gap, then a 14-pixel toggle.
   */
  static final int WIDGET_WIDTH = SLOT_SIZE + GAP + TOGGLE_WIDTH;
  static final int WIDGET_HEIGHT = SLOT_SIZE;
  /**
   * Minimum cursor travel in pixels from the press point before a press becomes a drag; shorter
   * moves still count as clicks.
   */
  private static final double DRAG_THRESHOLD = 3.0;
  /**
   * Press and drag state is static and shared across all screens, so only one press is tracked at
   * a time.
   */
  private static boolean isPressed = false;
  private static boolean isDragging = false;
  private static double pressX = 0;
  private static double pressY = 0;
  /**
   * Distance from the widget's top-left corner to the press point, so a drag keeps the same grab
   * point instead of snapping the corner to the cursor.
   */
  private static double dragOffsetX = 0;
  private static double dragOffsetY = 0;
  /**
   * Recorded at press time, so release toggles the drop area even if the cursor ends up elsewhere.
   */
  private static boolean pressedOnToggle = false;

  /**
   * Converts the key through a Component to a String, so callers can wrap the text in a new
   * component with their own formatting.
   */
  private static String trans(String key) {
    return Component.m_237115_(key).getString();
  }

  /**
   * Off container screens this returns a zero-size rect; on them only the slot counts, not the
   * toggle.
   */
  public static Rect2i getDropAreaRect(Screen screen) {
    if (!(screen instanceof AbstractContainerScreen)) {
      return new Rect2i(0, 0, 0, 0);
    }
    return getSlotRect(screen);
  }

  private static Rect2i getWidgetRect(Screen screen) {
    DropAreaConfig config = DropAreaConfig.getInstance();
    // The screen's width and height fields are passed to the config's clamping, so the rect stays
    // on screen whenever the screen is at least 34 by 18.
    int x = config.getX(screen.f_96543_, WIDGET_WIDTH);
    int y = config.getY(screen.f_96544_, WIDGET_HEIGHT);
    return new Rect2i(x, y, WIDGET_WIDTH, WIDGET_HEIGHT);
  }

  private static Rect2i getSlotRect(Screen screen) {
    Rect2i widget = getWidgetRect(screen);
    return new Rect2i(widget.m_110085_(), widget.m_110086_(), SLOT_SIZE, SLOT_SIZE);
  }

  private static Rect2i getToggleRect(Screen screen) {
    Rect2i widget = getWidgetRect(screen);
    // Starts 20 pixels right of the widget's left edge (slot plus gap), e.g. widget at x=4 puts
    // the toggle at x=24.
    return new Rect2i(
        widget.m_110085_() + SLOT_SIZE + GAP, widget.m_110086_(), TOGGLE_WIDTH, WIDGET_HEIGHT);
  }

  /**
   * Runs each frame and draws nothing off container screens, before a JEI runtime has been stored,
   * or while hidden.
   */
  public static void render(GuiGraphics graphics, Screen screen, int mouseX, int mouseY) {
    if (!(screen instanceof AbstractContainerScreen)) {
      return;
    }

    IJeiRuntime runtime = JeiStateHolder.getJeiRuntime();
    if (runtime == null) {
      return;
    }

    DropAreaConfig config = DropAreaConfig.getInstance();
    if (config.isHidden()) {
      return;
    }

    boolean enabled = JeiStateHolder.isDropAreaEnabled();
    boolean locked = config.isLocked();

    // Example: press at (10,10) with the cursor at (12,12) gives about 2.83, still a click; at
    // (12,13) it is about 3.61 and dragging starts. A drag already running continues if lock is
    // turned on, but setPosition then ignores it.
    if (isPressed && !isDragging && !locked) {
      double dist = Math.hypot(mouseX - pressX, mouseY - pressY);
      if (dist >= DRAG_THRESHOLD) {
        isDragging = true;
      }
    }

    // Only memory is updated here; the file is written once, on release.
    if (isDragging) {
      double newX = mouseX - dragOffsetX;
      double newY = mouseY - dragOffsetY;
      config.setPosition((int) newX, (int) newY, screen.f_96543_, screen.f_96544_);
    }

    // Slot first, then toggle, then tooltips, so tooltips are drawn over the widget.
    renderSlot(graphics, screen, enabled);
    renderToggle(graphics, screen, enabled, locked);
    renderTooltips(graphics, screen, mouseX, mouseY, enabled, locked);
  }

  private static void renderSlot(GuiGraphics graphics, Screen screen, boolean enabled) {
    // The toggle is still drawn when disabled, so it stays clickable to re-enable.
    if (!enabled) {
      return;
    }

    Rect2i slot = getSlotRect(screen);
    int x = slot.m_110085_();
    int y = slot.m_110086_();

    renderSlotBackground(graphics, x, y, true);

    ItemStack lastItem = JeiStateHolder.getLastDraggedItem();
    if (!lastItem.m_41619_()) {
      graphics.m_280480_(lastItem, x + 1, y + 1);
      graphics.m_280370_(Minecraft.m_91087_().f_91062_, lastItem, x + 1, y + 1);
    } else {
      renderPlusIcon(graphics, x, y);
    }
  }

  /**
   * Each later fill is drawn over the earlier ones, leaving a one-pixel band on the top and left,
   * another on the bottom and right, and the inner fill.
   */
  private static void renderSlotBackground(
      GuiGraphics graphics, int x, int y, boolean active) {
    int bgColor = active ? 0xC01A1A1A : 0xC0101010;
    graphics.m_280509_(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0xC0100010);
    int topColor = active ? 0x50787878 : 0x50404040;
    int bottomColor = active ? 0x50303030 : 0x50202020;
    graphics.m_280509_(x, y, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, topColor);
    graphics.m_280509_(x + 1, y + 1, x + SLOT_SIZE, y + SLOT_SIZE, bottomColor);
    graphics.m_280509_(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, bgColor);
  }

  private static void renderPlusIcon(GuiGraphics graphics, int x, int y) {
    // The centre of an 18-pixel slot is 9 pixels in; the bars run from 4 before to 5 past the
    // centre (9 wide) and are 2 thick.
    int cx = x + SLOT_SIZE / 2;
    int cy = y + SLOT_SIZE / 2;
    int color = 0xFF808080;
    graphics.m_280509_(cx - 4, cy - 1, cx + 5, cy + 1, color);
    graphics.m_280509_(cx - 1, cy - 4, cx + 1, cy + 5, color);
  }

  private static void renderToggle(
      GuiGraphics graphics, Screen screen, boolean enabled, boolean locked) {
    Rect2i toggle = getToggleRect(screen);
    int x = toggle.m_110085_();
    int y = toggle.m_110086_();

    int bgColor;
    // Lock takes priority over enabled for the colour, so a locked widget looks the same whether
    // enabled or not.
    if (locked) {
      bgColor = 0xC05A0A5A;
    } else {
      bgColor = enabled ? 0xC05A5A0A : 0xC05A0A0A;
    }
    graphics.m_280509_(x, y, x + TOGGLE_WIDTH, y + WIDGET_HEIGHT, 0xC0100010);
    int topColor = locked ? 0x50202080 : enabled ? 0x50808020 : 0x50802020;
    int bottomColor = locked ? 0x50101040 : enabled ? 0x50404010 : 0x50401010;
    graphics.m_280509_(x, y, x + TOGGLE_WIDTH - 1, y + WIDGET_HEIGHT - 1, topColor);
    graphics.m_280509_(x + 1, y + 1, x + TOGGLE_WIDTH, y + WIDGET_HEIGHT, bottomColor);
    graphics.m_280509_(
        x + 1, y + 1, x + TOGGLE_WIDTH - 1, y + WIDGET_HEIGHT - 1, bgColor);

    Minecraft mc = Minecraft.m_91087_();
    String label;
    int textColor;
    // Same priority for the letter: locked, then enabled, then disabled.
    if (locked) {
      label = "L";
      textColor = 0xFF8030C0;
    } else if (enabled) {
      label = "D";
      textColor = 0xFFC0C030;
    } else {
      label = "X";
      textColor = 0xFFC03030;
    }
    // Centres the letter by subtracting its measured width, e.g. a 6-pixel glyph starts (14 - 6) /
    // 2 = 4 pixels in.
    int textX = x + (TOGGLE_WIDTH - mc.f_91062_.m_92895_(label)) / 2;
    int textY = y + 5;
    graphics.m_280056_(mc.f_91062_, label, textX, textY, textColor, false);
  }

  private static void renderTooltips(
      GuiGraphics graphics, Screen screen, int mouseX, int mouseY, boolean enabled, boolean locked) {
    // Suppressed only once a drag has started; a press still under the threshold keeps showing
    // them.
    if (isDragging) {
      return;
    }

    Minecraft mc = Minecraft.m_91087_();
    Rect2i toggleRect = getToggleRect(screen);
    // The toggle tooltip returns early, so at most one tooltip is drawn per frame.
    if (isInside(mouseX, mouseY, toggleRect)) {
      List<Component> lines = new ArrayList<>();
      lines.add(
          Component.m_237113_(
              enabled
                  ? trans("gui.tag_copy.drop_area_enabled")
                  : trans("gui.tag_copy.drop_area_disabled")));
      if (locked) {
        lines.add(
            Component.m_237113_(trans("gui.tag_copy.drop_area_locked"))
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
      }
      lines.add(
          Component.m_237113_(trans("gui.tag_copy.click_toggle"))
              .m_130940_(ChatFormatting.GRAY));
      lines.add(
          Component.m_237113_(trans("gui.tag_copy.right_lock_unlock"))
              .m_130940_(ChatFormatting.LIGHT_PURPLE));
      graphics.m_280666_(mc.f_91062_, lines, mouseX, mouseY);
      return;
    }

    if (enabled) {
      Rect2i slotRect = getSlotRect(screen);
      if (isInside(mouseX, mouseY, slotRect)) {
        ItemStack lastItem = JeiStateHolder.getLastDraggedItem();
        List<Component> lines = new ArrayList<>();
        if (!lastItem.m_41619_()) {
          lines.add(lastItem.m_41786_());
          lines.add(
              Component.m_237113_(trans("gui.tag_copy.left_view_right_clear"))
                  .m_130940_(ChatFormatting.GRAY));
        } else {
          lines.add(Component.m_237113_(trans("gui.tag_copy.drop_item_here")));
          lines.add(
              Component.m_237113_(trans("gui.tag_copy.view_tag_info"))
                  .m_130940_(ChatFormatting.GRAY));
        }
        // The move hint appears only while unlocked, matching render, which refuses to start a
        // drag when locked.
        if (!locked) {
          lines.add(
              Component.m_237113_(trans("gui.tag_copy.drag_to_move"))
                  .m_130940_(ChatFormatting.GRAY));
        }
        graphics.m_280666_(mc.f_91062_, lines, mouseX, mouseY);
      }
    }
  }

  /**
   * Returns true when the widget consumes the press. Right click on the toggle flips lock and
   * saves at once. Right click on the slot forgets the remembered item. A left click anywhere on
   * the widget only records a press; its action waits for release.
   */
  public static boolean handleMousePress(
      double mouseX, double mouseY, int button, Screen screen) {
    if (!(screen instanceof AbstractContainerScreen)) {
      return false;
    }

    IJeiRuntime runtime = JeiStateHolder.getJeiRuntime();
    if (runtime == null) {
      return false;
    }

    if (DropAreaConfig.getInstance().isHidden()) {
      return false;
    }

    Rect2i toggleRect = getToggleRect(screen);

    // Right button
    if (button == 1) {
      if (isInside(mouseX, mouseY, toggleRect)) {
        DropAreaConfig config = DropAreaConfig.getInstance();
        config.toggleLocked();
        config.save();
        return true;
      }
    }

    // A right click on an empty slot falls through and returns false, so the screen still receives
    // it.
    if (button == 1 && JeiStateHolder.isDropAreaEnabled()) {
      Rect2i slotRect = getSlotRect(screen);
      if (isInside(mouseX, mouseY, slotRect)) {
        ItemStack lastItem = JeiStateHolder.getLastDraggedItem();
        if (!lastItem.m_41619_()) {
          JeiStateHolder.setLastDraggedItem(ItemStack.f_41583_);
          return true;
        }
      }
    }

    // Left button
    if (button == 0) {
      // Accepted whether enabled or locked; lock is checked only later, when render decides
      // whether to drag.
      Rect2i widget = getWidgetRect(screen);
      if (isInside(mouseX, mouseY, widget)) {
        isPressed = true;
        isDragging = false;
        pressX = mouseX;
        pressY = mouseY;
        DropAreaConfig config = DropAreaConfig.getInstance();
        // Example: widget at x=4 and press at x=10 gives an offset of 6, so later frames place the
        // widget at cursor x minus 6.
        dragOffsetX = mouseX - config.getX(screen.f_96543_, WIDGET_WIDTH);
        dragOffsetY = mouseY - config.getY(screen.f_96544_, WIDGET_HEIGHT);
        pressedOnToggle = isInside(mouseX, mouseY, toggleRect);
        return true;
      }
    }

    return false;
  }

  /**
   * Acts only on a release that follows a recorded press. Both flags are cleared first, so every
   * exit leaves a fresh state. A drag ends by saving the new ratios; otherwise the press counts as
   * a click, and the toggle check uses where the press started, not where it ended.
   */
  public static boolean handleMouseRelease(double mouseX, double mouseY, Screen screen) {
    if (!isPressed) {
      return false;
    }

    boolean wasDragging = isDragging;
    isPressed = false;
    isDragging = false;

    if (wasDragging) {
      DropAreaConfig.getInstance().save();
      return true;
    }

    if (pressedOnToggle) {
      JeiStateHolder.toggleDropArea();
      return true;
    }

    if (JeiStateHolder.isDropAreaEnabled()) {
      Rect2i slotRect = getSlotRect(screen);
      if (isInside(mouseX, mouseY, slotRect)) {
        ItemStack lastItem = JeiStateHolder.getLastDraggedItem();
        if (!lastItem.m_41619_()) {
          Minecraft mc = Minecraft.m_91087_();
          // The screen is built inside a runnable handed to the client rather than directly in the
          // handler.
          mc.m_6937_(() -> ClientUtil.openItemTagScreen(lastItem.m_41777_()));
          return true;
        }

        // Fallback when nothing is remembered: the first history entry's id is looked up in the
        // registry. An unknown id or an empty stack leaves the click unhandled.
        List<ItemHistory.HistoryEntry> historyEntries = ItemHistory.getEntries();
        if (!historyEntries.isEmpty()) {
          ItemHistory.HistoryEntry entry = historyEntries.get(0);
          Optional<Item> item =
              BuiltInRegistries.f_257033_.m_6612_(ResourceLocation.m_135820_(entry.itemId));
          if (item.isPresent()) {
            ItemStack histStack = new ItemStack(item.get());
            if (!histStack.m_41619_()) {
              Minecraft mc = Minecraft.m_91087_();
              mc.m_6937_(() -> ClientUtil.openItemTagScreen(histStack));
              return true;
            }
          }
        }
      }
    }

    return false;
  }

  /**
   * pressedOnToggle and the offsets are overwritten on the next press, so only the two flags need
   * clearing.
   */
  public static void handleScreenChange() {
    isPressed = false;
    isDragging = false;
  }

  private static boolean isInside(double mouseX, double mouseY, Rect2i rect) {
    // Half-open test: left and top edges are inside, right and bottom are not, so an 18-pixel slot
    // at x=4 covers 4 up to but not including 22.
    return mouseX >= rect.m_110085_()
        && mouseX < rect.m_110085_() + rect.m_110090_()
        && mouseY >= rect.m_110086_()
        && mouseY < rect.m_110086_() + rect.m_110091_();
  }
}
