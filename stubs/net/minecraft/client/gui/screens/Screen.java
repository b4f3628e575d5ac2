/*
 * Keeps added widgets in one list, draws them in order and focuses the first that takes a click.
 */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's Screen: a titled full-window view holding widgets, which it draws and offers input to. */
public class Screen implements GuiEventListener {
    private final Component title;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /** What the game does as it opens a screen: size and font set, old widgets cleared, init(). */
    public void init(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = minecraft.f_91062_;
        widgets.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** The first widget that takes the click gets the focus. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : new ArrayList<>(widgets)) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                if (focused != null) focused.m_93692_(false);
                focused = widget;
                widget.m_93692_(true);
                return true;
            }
        }
        return false;
    }

    /** Escape closes the screen. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Closes on Escape even when m_7043_ returns false, whereas the game checks it first.
        if (keyCode != GLFW.GLFW_KEY_ESCAPE) return false;
        m_7379_();
        return true;
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_169411_(AbstractWidget widget) {
        widgets.remove(widget);
    }

    /**
     * Reads the host's modifier bits, where the game polls the shift keys themselves.
     */
    public static boolean m_96638_() {
        return (Minecraft.m_91087_().modifiers & GLFW.GLFW_MOD_SHIFT) != 0;
    }

    public static boolean m_96637_() {
        return (Minecraft.m_91087_().modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
    }
}
