/*
 * Left-clicks inside the box run the press action.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's Button: a labelled box that runs its action on a left click. */
public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** builder(message, onPress). */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Unlike the game, no click sound plays and an inactive button still fires.
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        int color = m_5953_(mouseX, mouseY) ? 0xFF8080A0 : 0xFF6F6F6F;
        graphics.m_280509_(x, y, x + m_5711_(), y + m_93694_(), 0xFF000000);
        graphics.m_280509_(x + 1, y + 1, x + m_5711_() - 1, y + m_93694_() - 1, color);
        graphics.m_280137_(Minecraft.m_91087_().f_91062_, message.getString(), x + m_5711_() / 2,
                y + (m_93694_() - 8) / 2, 0xFFFFFF);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** bounds(x, y, width, height). */
        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build. */
        public Button m_253136_() {
            // Size defaults to zero without bounds, unlike the game's 150 by 20.
            return new Button(x, y, width, height, message, onPress);
        }
    }
}
