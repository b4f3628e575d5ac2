/*
 * Centres a 176 by 166 panel, draws its slots and records the one under the mouse each frame.
 */
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's AbstractContainerScreen: a panel of slots in the middle of the window; each frame
 * it keeps the slot under the mouse as the hovered slot. The inventory key (E) closes it.
 */
public abstract class AbstractContainerScreen<T> extends Screen {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 166;
    private final List<Slot> slots;
    private int leftPos;
    private int topPos;
    protected Slot f_97725_;

    protected AbstractContainerScreen(List<Slot> slots, Component title) {
        super(title);
        this.slots = slots;
    }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - IMAGE_WIDTH) / 2;
        topPos = (f_96544_ - IMAGE_HEIGHT) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280509_(leftPos, topPos, leftPos + IMAGE_WIDTH, topPos + IMAGE_HEIGHT, 0xFFC6C6C6);
        graphics.m_280056_(f_96547_, getTitle().getString(), leftPos + 8, topPos + 6, 0x404040, false);
        f_97725_ = null;
        for (Slot slot : slots) {
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            graphics.m_280509_(x, y, x + 16, y + 16, 0xFF8B8B8B);
            if (slot.m_6657_()) graphics.m_280480_(slot.m_7993_(), x, y);
            if (mouseX >= x && mouseY >= y && mouseX < x + 16 && mouseY < y + 16) {
                f_97725_ = slot;
                graphics.m_280509_(x, y, x + 16, y + 16, 0x80FFFFFF);
            }
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** Forge's getSlotUnderMouse. */
    public Slot getSlotUnderMouse() {
        return f_97725_;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Hardcodes E, where the game checks the inventory key mapping.
        if (keyCode != GLFW.GLFW_KEY_E) return super.m_7933_(keyCode, scanCode, modifiers);
        m_7379_();
        return true;
    }
}
