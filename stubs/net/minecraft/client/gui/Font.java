package net.minecraft.client.gui;

/** Stand-in for the game's Font: every character is 6 pixels wide (5 of glyph, 1 of spacing), 9 high. */
public class Font {
    public static final int CHAR_WIDTH = 6;

    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** plainSubstrByWidth: the longest start of the text that fits in the width. */
    public String m_92834_(String text, int width) {
        return text.substring(0, Math.min(text.length(), Math.max(0, width) / CHAR_WIDTH));
    }
}
