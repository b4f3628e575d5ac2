/*
 * A read-only single-line field keeps its own ordered selection range in selStart/selEnd next to
 * the parent's cursor, and supports left-drag, Shift-click and Shift-arrow selection, right-click
 * clearing, and copying on C or selecting all on A when Screen.m_96637_() holds. A left press sets
 * dragAnchor and starts a drag, m_7979_ extends from that anchor, and release or focus loss ends
 * it. Keyboard moves go through moveOrExtend. Every selection change passes through setSelection
 * or clearSel, which mirror the positions into the parent through applyToEditBox. In borderless
 * mode m_87963_ paints the highlight and the string itself.
 */
package com.example.template.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Минимальный патч к ванильному EditBox:
 *  - borderless mode
 *  - drag selection (ЛКМ + движение)
 *  - ПКМ по полю → снять выбор
 *  - CTRL+C → копировать, CTRL+A → выделить всё, Shift+arrow keys
 */
public class SelectableEditBox extends EditBox {

    /**
     * Set only between a left press inside the box and the matching release or loss of focus;
     * m_7979_ extends the selection only while it is true.
     */
    private boolean dragging = false;
    /**
     * Fixed end of the selection, or -1 when there is none; Shift-click and Shift-arrows grow the
     * selection from it, or start it at the current position when it is -1.
     */
    private int dragAnchor = -1;
    /**
     * Both bounds are -1 when nothing is selected; setSelection always stores the smaller position
     * in selStart.
     */
    private int selStart = -1;
    private int selEnd = -1;
    /**
     * When false, m_87963_ defers entirely to the parent and cursorFromMouse subtracts a 4-pixel
     * inset.
     */
    private boolean borderless = false;

    public SelectableEditBox(Font font, int x, int y, int width, int height, Component message) {
        super(font, x, y, width, height, message);
        this.m_94186_(false);
        this.m_94190_(true);
        // This goes through the override below, so dragging is also cleared.
        this.m_93692_(false);
    }

    /**
     * @param b true — без фона/рамки
     */
    public SelectableEditBox setBorderless(boolean b) {
        this.borderless = b;
        // Returns this so the call can be chained after construction.
        return this;
    }

    // ── Отрисовка ────────────────────────────────────────────────────────────

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!borderless) {
            super.m_87963_(graphics, mouseX, mouseY, partialTick);
            return;
        }

        // Nothing is drawn while m_94213_() is false; the same check gates mouse presses and
        // drags.
        if (!this.m_94213_()) return;

        Font font = Minecraft.m_91087_().f_91062_;
        String displayStr = this.m_94155_();

        int textColor = this.m_93696_() ? 0xFFFFFFFF : 0xFFE0E0E0;
        // Centres an 8-unit band vertically: with m_252907_() at 100 and m_93694_() at 20, cursorY
        // is 106.
        int cursorY = this.m_252907_() + (this.m_93694_() - 8) / 2;

        // highlight
        int hlStart = hasSelection() ? selStart : -1;
        int hlEnd = hasSelection() ? selEnd : -1;

        // With no selection both bounds are -1, so hlEnd > 0 fails and only the text is drawn; for
        // "abcdef" selected 2..4, x1 is offset by the measure of "ab" and x2 by the measure of
        // "abcd".
        if (hlEnd > 0 && hlStart < displayStr.length()) {
            int x1 = this.m_252754_() + font.m_92895_(displayStr.substring(0, Math.min(hlStart, displayStr.length())));
            int x2 = this.m_252754_() + font.m_92895_(displayStr.substring(0, Math.min(hlEnd, displayStr.length())));
            if (x1 < x2) {
                // The band is filled before the string so the text is painted over it.
                graphics.m_280509_(x1, cursorY, x2, cursorY + 9, 0xFFDDDDDD);
            }
        }

        // текст
        graphics.m_280056_(font, displayStr, this.m_252754_(), cursorY, textColor, false);
    }

    // ── Мышь ──────────────────────────────────────────────────────────────────

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!this.m_94213_()) return false;

        // ПКМ по полю → снять выбор
        if (button == 1 && this.m_5953_(mouseX, mouseY)) {
            clearSel();
            return true;
        }

        if (button != 0) return false;

        if (this.m_5953_(mouseX, mouseY)) {
            this.m_93692_(true);
            int pos = clampPos(cursorFromMouse(mouseX));

            // Shift-click grows the selection from the existing anchor; a plain click collapses
            // the selection to pos and starts a new drag.
            if (Screen.m_96638_()) { // Shift
                extendSelection(pos);
            } else {
                dragAnchor = pos;
                setSelection(pos, pos);
                dragging = true;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragging && this.m_94213_() && button == 0) {
            // Only the x coordinate matters because the field is a single line.
            extendSelection(clampPos(cursorFromMouse(mouseX)));
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // A release is consumed only when it ends a drag that this box started.
        if (button == 0 && dragging) {
            dragging = false;
            return true;
        }
        return false;
    }

    // ── Клавиатура ────────────────────────────────────────────────────────────

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While unfocused, every key passes through unhandled.
        if (!this.m_93696_()) return false;

        if (keyCode == GLFW.GLFW_KEY_C && Screen.m_96637_()) { doCopy(); return true; }
        if (keyCode == GLFW.GLFW_KEY_A && Screen.m_96637_()) { selectAll(); return true; }

        int len = this.m_94155_().length();
        int cur = this.m_94207_();

        // Left and Right move one step within 0..len. Any key not listed returns false without
        // reaching the parent's key handling.
        if (keyCode == GLFW.GLFW_KEY_LEFT) { moveOrExtend(Math.max(0, cur - 1), Screen.m_96638_()); return true; }
        if (keyCode == GLFW.GLFW_KEY_RIGHT) { moveOrExtend(Math.min(len, cur + 1), Screen.m_96638_()); return true; }
        if (keyCode == GLFW.GLFW_KEY_HOME) { moveOrExtend(0, Screen.m_96638_()); return true; }
        if (keyCode == GLFW.GLFW_KEY_END) { moveOrExtend(len, Screen.m_96638_()); return true; }

        return false;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Нельзя редактировать — только просмотр и копирование
        return false;
    }

    @Override
    public void m_93692_(boolean focused) {
        // Dropping only the drag flag stops a later m_7979_ from extending a selection after focus
        // has moved elsewhere.
        super.m_93692_(focused);
        if (!focused) {
            dragging = false;
            // НЕ сбрасываем selStart/selEnd — нужно чтобы highlight оставался
        }
    }

    // ── Вспомогательные ───────────────────────────────────────────────────────

    public boolean m_5953_(double mouseX, double mouseY) {
        // The hit area is half-open, so a point exactly at the left edge plus m_5711_() lies
        // outside.
        return mouseX >= this.m_252754_() && mouseX < this.m_252754_() + this.m_5711_()
                && mouseY >= this.m_252907_() && mouseY < this.m_252907_() + this.m_93694_();
    }

    public String getSelectedText() {
        if (!hasSelection()) return "";
        // Clamping keeps substring in range if the string has become shorter than the stored
        // bounds.
        return this.m_94155_().substring(clampPos(selStart), clampPos(selEnd));
    }

    public boolean hasSelection() {
        // An empty range, as left by a plain click, counts as no selection.
        return selStart >= 0 && selEnd >= 0 && selStart < selEnd;
    }

    public void selectAll() {
        int len = this.m_94155_().length();
        // Anchoring at 0 makes a following Shift+Left shrink from the end: with length 5 the
        // cursor is at 5, so the selection becomes 0..4.
        dragAnchor = 0;
        setSelection(0, len);
    }

    public void clearState() {
        dragging = false;
        clearSel();
        // Unlike a focus change alone, this also drops the selection.
        this.m_93692_(false);
    }

    // ── Внутренние методы ─────────────────────────────────────────────────────

    private void doCopy() {
        String text = getSelectedText();
        // With no selection nothing is passed to m_90911_.
        if (!text.isEmpty()) {
            Minecraft.m_91087_().f_91068_.m_90911_(text);
        }
    }

    private void clearSel() {
        // The position is read and clamped before the fields are reset, then passed as both
        // arguments so the parent ends with a collapsed range.
        int pos = clampPos(this.m_94207_());
        selStart = -1;
        selEnd = -1;
        dragAnchor = -1;
        applyToEditBox(pos, pos);
    }

    private void setSelection(int start, int end) {
        // Ordered regardless of drag direction: anchor 5 and new position 2 give 2..5; the new
        // position goes to applyToEditBox as cur, so the next Shift step moves on from it.
        selStart = Math.min(start, end);
        selEnd = Math.max(start, end);
        applyToEditBox(start, end);
    }

    private void extendSelection(int newPos) {
        // With no anchor, as on a first Shift-click, the anchor becomes newPos and the selection
        // is empty.
        if (dragAnchor < 0) dragAnchor = newPos;
        setSelection(dragAnchor, newPos);
    }

    private void moveOrExtend(int newPos, boolean extend) {
        if (extend) {
            // With no anchor, Shift starts from the current m_94207_(): cursor 3 and Shift+Right
            // give the selection 3..4.
            if (dragAnchor < 0) dragAnchor = this.m_94207_();
            setSelection(dragAnchor, newPos);
        } else {
            // clearSel runs first because it resets the parent to the old position; m_94196_ then
            // moves to newPos.
            clearSel();
            this.m_94196_(newPos);
        }
    }

    private void applyToEditBox(int hl, int cur) {
        this.m_94196_(cur);
        this.m_94208_(hl);
    }

    private int clampPos(int pos) {
        // For length 5, -3 becomes 0 and 12 becomes 5.
        return Math.max(0, Math.min(pos, this.m_94155_().length()));
    }

    private int cursorFromMouse(double mouseX) {
        Font font = Minecraft.m_91087_().f_91062_;
        // The x offset is taken from the left edge, minus the 4-pixel inset when a border is
        // drawn; a negative result is treated as 0 below.
        int relX = (int) mouseX - this.m_252754_() - (borderless ? 0 : 4);
        String val = this.m_94155_();
        // The string is first cut by m_92834_ against m_94210_(), then cut again against relX; the
        // length of the second cut is the returned index.
        String cut = font.m_92834_(val, this.m_94210_());
        return font.m_92834_(cut, Math.max(0, relX)).length();
    }
}
