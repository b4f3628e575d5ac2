package com.example.template.client;

import com.example.template.JeiTagCopy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

/**
 * Caches reflection lookups for AbstractContainerScreen internals.
 *
 * <p>Provides thread-safe, AtomicReference-based caching of Method and Field objects to avoid
 * repeated reflection overhead. Supports fallback strategies (Mojang name → SRG name → field type
 * matching) for compatibility across different mappings and loader environments.
 */
public class ReflectionCache {
  private static final AtomicReference<Method> getSlotUnderMouseMethod =
      new AtomicReference<>();
  private static final AtomicReference<Field> hoveredSlotField = new AtomicReference<>();

  /**
   * Get the slot currently under the mouse for the given screen.
   *
   * <p>Prefers invoking the AbstractContainerScreen#getSlotUnderMouse method if present, otherwise
   * falls back to reading the private hoveredSlot field.
   */
  public static Slot getHoveredSlot(AbstractContainerScreen<?> screen) {
    // First try to call a probable method name (to support different mappings)
    Method method =
        cachedMethod(
            getSlotUnderMouseMethod,
            AbstractContainerScreen.class,
            "getSlotUnderMouse",
            "m_97744_");
    if (method != null) {
      try {
        return (Slot) method.invoke(screen);
      } catch (Exception e) {
        JeiTagCopy.LOGGER.debug("getSlotUnderMouse failed, falling back to field access", e);
        // fallback to field below
      }
    }

    // Fallback to known field name (Mojang: hoveredSlot, SRG: f_97725_)
    Field field =
        cachedField(
            hoveredSlotField, AbstractContainerScreen.class, "hoveredSlot", "f_97725_");
    if (field == null) {
      return null;
    }

    try {
      return (Slot) field.get(screen);
    } catch (Exception ignored) {
      return null;
    }
  }

  /**
   * Only zero-argument methods declared on targetClass itself are found; inherited ones are not. A
   * failed lookup is not cached, so it runs again on every call.
   */
  private static Method cachedMethod(
      AtomicReference<Method> cache, Class<?> targetClass, String mojangName, String srgName) {
    Method cached = cache.get();
    if (cached != null) {
      return cached;
    }
    for (String name : new String[] {mojangName, srgName}) {
      try {
        Method found = targetClass.getDeclaredMethod(name);
        found.setAccessible(true);
        // When two threads race, compareAndSet keeps the first stored Method, and get() hands that
        // same instance to both.
        cache.compareAndSet(null, found);
        return cache.get();
      } catch (NoSuchMethodException ignored) {
      }
    }
    return null;
  }

  private static Field cachedField(
      AtomicReference<Field> cache, Class<?> targetClass, String mojangName, String srgName) {
    Field cached = cache.get();
    if (cached != null) {
      return cached;
    }
    Field found = findField(targetClass, mojangName, srgName);
    if (found != null) {
      found.setAccessible(true);
      cache.compareAndSet(null, found);
      return cache.get();
    }
    return null;
  }

  private static Field findField(Class<?> targetClass, String... names) {
    for (String name : names) {
      try {
        return targetClass.getDeclaredField(name);
      } catch (NoSuchFieldException ignored) {
      }
    }

    // Last resort: the first declared field of type Slot. This applies only to
    // AbstractContainerScreen.
    for (Field f : targetClass.getDeclaredFields()) {
      if (f.getType() == Slot.class) {
        if (targetClass == AbstractContainerScreen.class) {
          JeiTagCopy.LOGGER.debug("Fallback: found hoveredSlot candidate field {}", f.getName());
          f.setAccessible(true);
          return f;
        }
      }
    }
    JeiTagCopy.LOGGER.warn("Could not find field {} in {}", (Object) names, targetClass.getName());
    return null;
  }
}
