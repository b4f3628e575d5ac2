package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's EditBox: a one-line text value with a cursor, drawn in a bordered box. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int cursor;
    private int highlight;
    private int textColor = 0xE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        graphics.m_280509_(x - 1, y - 1, x + m_5711_() + 1, y + m_93694_() + 1, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.m_280509_(x, y, x + m_5711_(), y + m_93694_(), 0xFF000000);
        String shown = font.m_92834_(value, m_94210_());
        int from = Math.min(Math.min(cursor, highlight), shown.length());
        int to = Math.min(Math.max(cursor, highlight), shown.length());
        int textY = y + (m_93694_() - 8) / 2;
        if (from < to) {
            graphics.m_280509_(x + 4 + font.m_92895_(shown.substring(0, from)), textY - 1,
                    x + 4 + font.m_92895_(shown.substring(0, to)), textY + 9, 0xFF0000FF);
        }
        graphics.m_280056_(font, shown, x + 4, textY, textColor, true);
    }

    /** setValue: the cursor and the highlight go to the end. */
    public void m_94144_(String value) {
        this.value = value;
        this.cursor = value.length();
        this.highlight = cursor;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94202_(int color) {
        this.textColor = color;
    }

    /** setEditable: this stand-in takes no typing, so there is nothing to switch. */
    public void m_94186_(boolean editable) {
    }

    /** setCanLoseFocus: focus here is only ever set by the screen, so there is nothing to switch. */
    public void m_94190_(boolean canLoseFocus) {
    }

    public void m_94196_(int position) {
        this.cursor = Math.max(0, Math.min(value.length(), position));
    }

    /** setHighlightPos: the other end of the selection, drawn between it and the cursor. */
    public void m_94208_(int position) {
        this.highlight = Math.max(0, Math.min(value.length(), position));
    }

    public int m_94207_() {
        return cursor;
    }

    /** getInnerWidth: the width less the 4-pixel margins of the border. */
    public int m_94210_() {
        return m_5711_() - 8;
    }

    public boolean m_94213_() {
        return true;
    }
}
