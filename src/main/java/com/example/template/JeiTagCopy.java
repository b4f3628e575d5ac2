/*
 * Holds the mod id, display name and a shared logger; init only logs a startup message and keeps
 * no state.
 */
package com.example.template;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JeiTagCopy {
  public static final String MOD_ID = "tag_copy";
  public static final String MOD_NAME = "Tag Copy";
  public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

  private JeiTagCopy() {
  }

  public static void init() {
    LOGGER.info("{} is initializing!", MOD_NAME);
  }
}
