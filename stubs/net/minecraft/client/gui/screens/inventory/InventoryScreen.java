package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

/** Stand-in for the game's InventoryScreen: the player's inventory, with the slots the start gives it. */
public class InventoryScreen extends AbstractContainerScreen<Void> {
    public InventoryScreen(List<Slot> slots) {
        super(slots, Component.m_237113_("Inventory"));
    }
}
