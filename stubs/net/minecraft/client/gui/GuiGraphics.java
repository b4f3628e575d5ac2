package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for the game's GuiGraphics: draws one frame into an image, blending ARGB fills (alpha 0 draws
 * nothing), and remembers each string drawn with its position. Items are drawn as a square of a colour
 * made from their id.
 */
public class GuiGraphics {
    private static final java.awt.Font GLYPHS = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);
    private final BufferedImage image;
    private final List<String> texts = new ArrayList<>();

    public GuiGraphics(BufferedImage image) {
        this.image = image;
    }

    public List<String> getTexts() {
        return texts;
    }

    /** fill(x1, y1, x2, y2, argb), blended over what is there. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        int alpha = argb >>> 24;
        for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(image.getHeight(), Math.max(y1, y2)); y++) {
            for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(image.getWidth(), Math.max(x1, x2)); x++) {
                int old = image.getRGB(x, y);
                int rgb = 0;
                for (int shift = 0; shift < 24; shift += 8) {
                    int mixed = (((argb >> shift) & 0xFF) * alpha + ((old >> shift) & 0xFF) * (255 - alpha)) / 255;
                    rgb |= mixed << shift;
                }
                image.setRGB(x, y, 0xFF000000 | rgb);
            }
        }
    }

    /** drawString(font, text, x, y, colour, shadow); a colour with no alpha bits is opaque. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(x + " " + y + " " + text);
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        Graphics2D g = image.createGraphics();
        g.setFont(GLYPHS);
        if (shadow) {
            g.setColor(new Color((color & 0xFCFCFC) >> 2 | (color & 0xFF000000), true));
            g.drawString(text, x + 1, y + 9);
        }
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + 8);
        g.dispose();
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        String id = stack.m_41720_().m_204114_().m_205785_().toString();
        m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | id.hashCode());
    }

    /** renderItemDecorations: a stack of one with no damage has none. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
    }

    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        int width = 0;
        for (Component line : lines) width = Math.max(width, font.m_92895_(line.getString()));
        int x = mouseX + 12;
        int y = mouseY - 12;
        m_280509_(x - 3, y - 3, x + width + 3, y + lines.size() * 10 + 1, 0xF0100010);
        for (Component line : lines) {
            m_280056_(font, line.getString(), x, y, line.getColor(), true);
            y += 10;
        }
    }
}
