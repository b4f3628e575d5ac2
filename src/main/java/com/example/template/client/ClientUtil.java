/*
 * Builds an ItemTagScreen, either from an item stack or from a fluid's id, name and tag list, and
 * hands it to the shared client instance through the same call.
 */
package com.example.template.client;

import com.example.template.gui.ItemTagScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side utility for opening GUI screens.
 */
public class ClientUtil {
  public static void openItemTagScreen(ItemStack stack) {
    Minecraft mc = Minecraft.m_91087_();
    mc.m_91152_(new ItemTagScreen(stack));
  }

  public static void openFluidTagScreen(String fluidId, String fluidName, List<String> tags) {
    Minecraft mc = Minecraft.m_91087_();
    mc.m_91152_(new ItemTagScreen(fluidId, fluidName, tags));
  }
}
