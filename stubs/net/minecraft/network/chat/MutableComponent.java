/*
 * m_130940_ keeps only the format's colour, unlike the game, where a format also sets bold, italic
 * and other style.
 */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** Stand-in for the game's MutableComponent: a text or translation key with a colour. */
public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private int color = 0xFFFFFF;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        this.color = format.getColor();
        return this;
    }

    @Override
    public String getString() {
        return translatable ? Language.get(text) : text;
    }

    @Override
    public int getColor() {
        return color;
    }
}
