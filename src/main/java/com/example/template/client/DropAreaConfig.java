/*
 * Keeps one shared drop-area settings object: the widget position as fractions of screen size,
 * plus lock and hidden flags. getInstance reads the JSON file into it once, on first use. getX and
 * getY turn the fractions into clamped pixels, and setPosition turns pixels back into fractions.
 * Setters change memory only, so callers must call save for a change to outlive the session.
 */
package com.example.template.client;

import com.example.template.JeiTagCopy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Manages drop area configuration including position, lock state, and visibility.
 *
 * <p>Settings are persisted to JSON (config/tag_copy_droparea.json) for persistence between
 * sessions. Position is stored as ratios (0.0-1.0) of screen dimensions for responsive scaling
 * across different resolutions and GUI scales.
 */
public class DropAreaConfig {
  private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
  private static final Path CONFIG_PATH = Path.of("config", "tag_copy_droparea.json");

  private double posX = 0.01;
  private double posY = 0.4;
  private boolean locked = false;
  private boolean hidden = false;

  private static final DropAreaConfig INSTANCE = new DropAreaConfig();
  private static volatile boolean loaded = false;

  /**
   * Double-checked locking: the volatile flag lets later calls skip the lock, and the recheck
   * inside it stops two first callers from loading twice.
   */
  public static DropAreaConfig getInstance() {
    if (!loaded) {
      synchronized (DropAreaConfig.class) {
        if (!loaded) {
          INSTANCE.load();
          loaded = true;
        }
      }
    }
    return INSTANCE;
  }

  public int getX(int screenWidth, int widgetWidth) {
    // Example: posX 0.01 on a 400-pixel screen with a 34-pixel widget gives 4. Any x past 366 is
    // clamped back, so the widget stays fully on screen.
    int x = (int) (posX * screenWidth);
    return Math.max(0, Math.min(screenWidth - widgetWidth, x));
  }

  public int getY(int screenHeight, int widgetHeight) {
    int y = (int) (posY * screenHeight);
    return Math.max(0, Math.min(screenHeight - widgetHeight, y));
  }

  public boolean isLocked() {
    return locked;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public void toggleLocked() {
    this.locked = !this.locked;
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public void toggleHidden() {
    this.hidden = !this.hidden;
  }

  public void setPosition(int x, int y, int screenWidth, int screenHeight) {
    // While locked, moves are ignored; a zero screen size keeps the old ratios instead of dividing
    // by zero.
    if (locked) {
      return;
    }
    if (screenWidth > 0 && screenHeight > 0) {
      this.posX = (double) x / screenWidth;
      this.posY = (double) y / screenHeight;
    }
  }

  private synchronized void load() {
    try {
      // A missing file, a null parse result or any read failure leaves the current values in
      // place.
      if (Files.exists(CONFIG_PATH)) {
        String json = Files.readString(CONFIG_PATH);
        DropAreaConfig loaded = GSON.fromJson(json, DropAreaConfig.class);
        if (loaded != null) {
          this.posX = loaded.posX;
          this.posY = loaded.posY;
          this.locked = loaded.locked;
          this.hidden = loaded.hidden;
        }
      }
    } catch (Exception e) {
      JeiTagCopy.LOGGER.warn("Failed to load drop area config", e);
    }
  }

  public synchronized void save() {
    try {
      Files.createDirectories(CONFIG_PATH.getParent());
      String json = GSON.toJson(this);
      Files.writeString(CONFIG_PATH, json);
    } catch (Exception e) {
      JeiTagCopy.LOGGER.warn("Failed to save drop area config", e);
    }
  }
}
