package com.example.template.client;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.world.item.ItemStack;

/**
 * Centralized state management for JEI integration.
 *
 * <p>Stores runtime references and persists user preferences across screen opens. State includes:
 *
 * <ul>
 *   <li>Last item dragged to drop area (for later tag viewing)
 *   <li>Drop area enabled/disabled state
 *   <li>Drop area visibility (hidden state)
 *   <li>JEI runtime reference
 * </ul>
 *
 * <p>The last dragged item and enabled state are kept in memory; visibility is stored in the
 * config file.
 */
public class JeiStateHolder {
  private static final AtomicReference<ItemStack> lastDraggedItem =
      new AtomicReference<>(ItemStack.f_41583_);
  private static final AtomicBoolean dropAreaEnabled = new AtomicBoolean(true);
  private static volatile IJeiRuntime jeiRuntime;
  private static volatile Object jeiFluidRenderer;

  public static ItemStack getLastDraggedItem() {
    return lastDraggedItem.get();
  }

  public static void setLastDraggedItem(ItemStack stack) {
    lastDraggedItem.set(stack);
  }

  public static boolean isDropAreaEnabled() {
    // Hiding always wins: the area reads as disabled while hidden, whatever the in-memory flag
    // says.
    return dropAreaEnabled.get() && !DropAreaConfig.getInstance().isHidden();
  }

  /**
   * Enabling also unhides and saves. Disabling leaves the hidden state as it is.
   */
  public static void toggleDropArea() {
    dropAreaEnabled.set(!dropAreaEnabled.get());
    syncConfigVisibility();
  }

  /**
   * Hiding forces the area disabled. Unhiding does not re-enable it.
   */
  public static void toggleHidden() {
    DropAreaConfig config = DropAreaConfig.getInstance();
    config.toggleHidden();
    config.save();
    if (config.isHidden()) {
      dropAreaEnabled.set(false);
    }
  }

  private static void syncConfigVisibility() {
    DropAreaConfig config = DropAreaConfig.getInstance();
    boolean shouldBeVisible = dropAreaEnabled.get();
    if (config.isHidden() && shouldBeVisible) {
      config.setHidden(false);
      config.save();
    }
  }

  public static IJeiRuntime getJeiRuntime() {
    return jeiRuntime;
  }

  public static void setJeiRuntime(IJeiRuntime runtime) {
    jeiRuntime = runtime;
  }

  public static Object getJeiFluidRenderer() {
    return jeiFluidRenderer;
  }

  /**
   * Stored as Object, so callers must cast to whatever type they put here.
   */
  public static void setJeiFluidRenderer(Object renderer) {
    jeiFluidRenderer = renderer;
  }
}
