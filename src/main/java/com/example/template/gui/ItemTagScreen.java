/*
 * Shows the tags of one item stack or one fluid as a scrollable list of text rows, each with a
 * copy button, under a header holding the display name and id with their own copy buttons and a
 * switch that shortens the minecraft: and forge: namespaces. The constructors take a snapshot of
 * the data and record it in ItemHistory. m_7856_ then builds the history panel, the header and the
 * list, and both rebuild methods first remove the widgets they added before, so they can run again
 * after scrolling or toggling. The history panel on the left opens a fresh screen for another
 * entry, and each such screen inherits the first non-tag parent, so m_7379_ returns straight to
 * it.
 */
package com.example.template.gui;

import com.example.template.client.JeiStateHolder;
import com.example.template.client.ModKeyMappings;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

/**
 * 标签查看界面（支持物品/ID 复制、简化显示、滚动、历史记录面板、跳转）
 */
public class ItemTagScreen extends Screen {

    /**
     * Layout sizes in pixels. At most VISIBLE_ENTRIES rows of ENTRY_HEIGHT are built at once, so
     * the list area runs from 50 to 50 + 10 * 24 = 290.
     */
    private static final int ENTRY_HEIGHT = 24;
    private static final int COPY_BTN_WIDTH = 68;
    private static final int COPY_BTN_HEIGHT = 16;
    private static final int VISIBLE_ENTRIES = 10;
    private static final int LIST_TOP = 50;
    private static final int TAG_LIST_WIDTH = 340;
    private static final int SCROLLBAR_WIDTH = 6;
    private static final int HISTORY_WIDTH = 100;

    /**
     * Static, so every instance shares the shortened-namespace choice and it survives jumps
     * between entries; simplifyText reads it and toggleSimplifyStatic flips it.
     */
    private static boolean simplified = false;

    public static boolean isSimplified() {
        return simplified;
    }

    /**
     * Flips only the flag; widgets already built keep their old text until rebuildHeader and
     * rebuildList run again, as toggleSimplify does.
     */
    public static void toggleSimplifyStatic() {
        simplified = !simplified;
    }

    /**
     * Every entry for the item, both ITEM_ID and TAG kinds; empty in fluid mode, where fluidTags
     * supplies the rows instead.
     */
    private final List<ItemTagHelper.TagEntry> tagEntries;
    private final List<String> fluidTags;
    private final String itemId;
    private final String displayName;
    private final boolean isFluidMode;
    private final Screen rootParentScreen;

    /**
     * Rows the list shows, indexed from scrollOffset; starts as a copy of tagEntries in item mode
     * and empty in fluid mode.
     */
    private List<ItemTagHelper.TagEntry> filteredEntries;
    /**
     * Absolute index of the first built row, kept between 0 and total minus VISIBLE_ENTRIES by the
     * scroll handler.
     */
    private int scrollOffset = 0;

    private SelectableEditBox nameEditBox;
    private Button nameCopyBtn;
    private SelectableEditBox idEditBox;
    private Button idCopyBtn;
    private Button simplifyBtn;

    /**
     * Widgets of the currently built rows, kept so rebuildList can remove exactly these before
     * building the next page.
     */
    private final List<SelectableEditBox> tagEditBoxes = new ArrayList<>();
    private final List<Button> copyButtons = new ArrayList<>();

    /**
     * Filled by rebuildHeader and drawn by the render method to the left of the name and id boxes;
     * labelWidth is the wider label plus 4.
     */
    private String namePrefixLabel = "";
    private String idPrefixLabel = "";
    private int labelWidth = 0;

    private HistoryPanel historyPanel;

    public ItemTagScreen(ItemStack stack) {
        super(stack.m_41786_());
        Screen current = Minecraft.m_91087_().f_91080_;
        // When opened from another tag screen, the root is inherited, so a chain of history jumps
        // closes back to the screen the first tag screen replaced.
        this.rootParentScreen = (current instanceof ItemTagScreen tagScreen) ? tagScreen.rootParentScreen : current;
        this.tagEntries = ItemTagHelper.getItemTags(stack);
        this.fluidTags = List.of();
        this.filteredEntries = new ArrayList<>(tagEntries);
        // The item's registry id as a namespace:path string, shown in the id box and used as the
        // history key.
        this.itemId = stack.m_41720_().m_204114_().m_205785_().m_135782_().toString();
        this.displayName = stack.m_41786_().getString();
        this.isFluidMode = false;
        // Recording happens in the constructor, so a screen opened from the history panel is
        // recorded again too.
        ItemHistory.add(stack);
    }

    /**
     * Fluid mode: tags arrive as plain strings and are copied, while tagEntries and
     * filteredEntries stay empty, so list code branches on isFluidMode.
     */
    public ItemTagScreen(String fluidId, String fluidName, List<String> tags) {
        super(Component.m_237113_("Fluid Tags"));
        Screen current = Minecraft.m_91087_().f_91080_;
        this.rootParentScreen = (current instanceof ItemTagScreen tagScreen) ? tagScreen.rootParentScreen : current;
        this.tagEntries = List.of();
        this.fluidTags = new ArrayList<>(tags);
        this.filteredEntries = List.of();
        this.itemId = fluidId;
        this.displayName = fluidName;
        this.isFluidMode = true;
        ItemHistory.addFluid(fluidId, fluidName);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The current id is passed to the panel, a click opens another screen through
        // switchToHistoryEntry, and removal drops the entry from ItemHistory.
        historyPanel = new HistoryPanel(HISTORY_WIDTH, VISIBLE_ENTRIES, itemId,
                this::switchToHistoryEntry, entry -> ItemHistory.remove(entry.itemId));
        rebuildHeader();
        rebuildList();
    }

    /**
     * Left edge of the list is half the width minus 120, e.g. 200 on a 640-wide screen; the
     * history panel sits 104 pixels further left, at 96.
     */
    private int getTagListX() { return this.f_96543_ / 2 - 170 + 50; }
    private int getHistoryX() { return getTagListX() - HISTORY_WIDTH - 4; }

    private String simplifyText(String text) {
        if (!simplified) return text;
        // Replaces anywhere in the string, so "#forge:ingots" becomes "#*:ingots"; the copy paths
        // call this too, so copied text matches what is shown.
        return text.replace("minecraft:", "*:").replace("forge:", "*:");
    }

    /**
     * Old header widgets are removed first; otherwise each rerun would stack duplicate boxes and
     * buttons on the screen.
     */
    private void rebuildHeader() {
        if (nameEditBox != null) m_169411_(nameEditBox);
        if (nameCopyBtn != null) m_169411_(nameCopyBtn);
        if (idEditBox != null) m_169411_(idEditBox);
        if (idCopyBtn != null) m_169411_(idCopyBtn);
        if (simplifyBtn != null) m_169411_(simplifyBtn);

        namePrefixLabel = Component.m_237115_("gui.tag_copy.label_name").getString();
        idPrefixLabel = Component.m_237115_("gui.tag_copy.label_id").getString();
        labelWidth = Math.max(this.f_96547_.m_92895_(namePrefixLabel), this.f_96547_.m_92895_(idPrefixLabel)) + 4;

        int minWidth = 200;
        int maxHeaderWidth = Math.max(minWidth, 314);
        // Width is capped twice. With a label width of 30 it is min(314 - 68 - 8 - 30, width - 70)
        // = min(208, width - 70), so a 240-wide screen gives 170.
        int contentWidth = Math.min(maxHeaderWidth - COPY_BTN_WIDTH - 8 - labelWidth, this.f_96543_ - 40 - labelWidth);
        // Buttons keep the full 68 pixels unless the content is 60 or narrower, then shrink to a
        // third of it, e.g. 45 gives 15.
        int btnWidth = Math.min(COPY_BTN_WIDTH, (contentWidth > 60) ? COPY_BTN_WIDTH : contentWidth / 3);

        int editX = getTagListX() + 4;
        String copyLabel = Component.m_237115_("gui.tag_copy.copy_btn").getString();
        String simplifyLabel = Component.m_237115_("gui.tag_copy.simplify").getString();

        nameEditBox = new SelectableEditBox(this.f_96547_, editX, 3, contentWidth, 16, Component.m_237113_(displayName));
        nameEditBox.m_94144_(displayName);
        nameEditBox.m_94202_(0xFFFFFF);
        nameEditBox.setBorderless(true);
        m_142416_(nameEditBox);
        int nameBtnX = editX + contentWidth + 4;
        nameCopyBtn = Button.m_253074_(Component.m_237113_(copyLabel), b -> copyNameOrId(nameEditBox, displayName))
                .m_252987_(nameBtnX, 3, btnWidth, COPY_BTN_HEIGHT).m_253136_();
        m_142416_(nameCopyBtn);

        idEditBox = new SelectableEditBox(this.f_96547_, editX, 21, contentWidth, 16, Component.m_237113_(itemId));
        // Only the id box follows the simplified flag; the name box always shows the full display
        // name.
        idEditBox.m_94144_(simplified ? simplifyText(itemId) : itemId);
        idEditBox.m_94202_(0x808080);
        idEditBox.setBorderless(true);
        m_142416_(idEditBox);
        int idBtnX = editX + contentWidth + 4;
        // The lambda reads simplified at click time, so the copied id follows the current state
        // even before a rebuild.
        idCopyBtn = Button.m_253074_(Component.m_237113_(copyLabel), b -> copyNameOrId(idEditBox, simplified ? simplifyText(itemId) : itemId))
                .m_252987_(idBtnX, 21, btnWidth, COPY_BTN_HEIGHT).m_253136_();
        m_142416_(idCopyBtn);

        // Placed right of the id copy button, at least 44 wide or the label width plus 6.
        int simplifyX = idBtnX + btnWidth + 8;
        simplifyBtn = Button.m_253074_(Component.m_237113_(simplifyLabel), b -> toggleSimplify())
                .m_252987_(simplifyX, 21, Math.max(44, this.f_96547_.m_92895_(simplifyLabel) + 6), COPY_BTN_HEIGHT).m_253136_();
        m_142416_(simplifyBtn);
    }

    /**
     * Removes the previous rows, then builds only the page starting at scrollOffset, so every
     * scroll step must call this again.
     */
    private void rebuildList() {
        tagEditBoxes.forEach(this::m_169411_);
        copyButtons.forEach(this::m_169411_);
        tagEditBoxes.clear();
        copyButtons.clear();

        int startX = getTagListX();
        // Row width is 330 or screen width minus 124 if smaller; the button takes a quarter of
        // that up to 68, the box the rest minus 12, e.g. 330 gives 68 and 250.
        int tagListWidth = Math.min(330, this.f_96543_ - 100 - 24);
        int totalBtnWidth = Math.min(COPY_BTN_WIDTH, tagListWidth / 4);
        int editBoxWidth = tagListWidth - totalBtnWidth - 12;
        String copyLabel = Component.m_237115_("gui.tag_copy.copy_btn").getString();

        int totalCount = isFluidMode ? fluidTags.size() : filteredEntries.size();
        // With 13 rows and scrollOffset 3 all ten slots are built, with 5 rows only five, and with
        // none the loop does nothing.
        int visibleCount = Math.min(VISIBLE_ENTRIES, totalCount - scrollOffset);

        for (int i = 0; i < visibleCount; i++) {
            int index = scrollOffset + i;
            String displayText;
            int textColor = 0xFFFFFF;

            if (isFluidMode) {
                displayText = simplifyText(fluidTags.get(index));
            } else {
                ItemTagHelper.TagEntry entry = filteredEntries.get(index);
                // ITEM_ID rows show namespace:path in yellow; tag rows get a leading # and stay
                // white.
                displayText = entry.getType() == ItemTagHelper.EntryType.ITEM_ID
                        ? entry.getNamespace() + ":" + entry.getPath()
                        : "#" + entry.getNamespace() + ":" + entry.getPath();
                displayText = simplifyText(displayText);
                textColor = entry.getType() == ItemTagHelper.EntryType.ITEM_ID ? 0xFFFF55 : 0xFFFFFF;
            }

            // Y comes from the visible slot i, while index stays the absolute position in the
            // list.
            int y = LIST_TOP + i * ENTRY_HEIGHT;
            SelectableEditBox editBox = new SelectableEditBox(this.f_96547_, startX + 4, y + 4,
                    editBoxWidth, 16, Component.m_237113_(displayText));
            editBox.m_94144_(displayText);
            editBox.setBorderless(true);
            editBox.m_94202_(textColor);
            m_142416_(editBox);
            tagEditBoxes.add(editBox);

            int btnX = startX + 4 + editBoxWidth + 4;
            // The captured index is absolute, which stays correct because every scroll rebuilds
            // the buttons.
            Button copyBtn = Button.m_253074_(Component.m_237113_(copyLabel), b -> copySelectionOrRow(editBox, index))
                    .m_252987_(btnX, y + 4, totalBtnWidth, 16).m_253136_();
            m_142416_(copyBtn);
            copyButtons.add(copyBtn);
        }
    }

    /**
     * A selection inside the box wins; otherwise the full value passed in is copied.
     */
    private void copyNameOrId(SelectableEditBox editBox, String pureValue) {
        String selected = editBox.getSelectedText();
        if (!selected.isEmpty()) {
            Minecraft.m_91087_().f_91068_.m_90911_(selected);
        } else {
            Minecraft.m_91087_().f_91068_.m_90911_(pureValue);
        }
    }

    /**
     * With no selection, the row is looked up by its absolute index and nothing is copied when it
     * is out of range; item rows copy getCopyText rather than the box text, and both kinds pass
     * through simplifyText when the flag is set.
     */
    private void copySelectionOrRow(SelectableEditBox editBox, int rowIdx) {
        String selected = editBox.getSelectedText();
        if (!selected.isEmpty()) {
            Minecraft.m_91087_().f_91068_.m_90911_(selected);
        } else if (isFluidMode) {
            if (rowIdx >= 0 && rowIdx < fluidTags.size()) {
                String text = fluidTags.get(rowIdx);
                Minecraft.m_91087_().f_91068_.m_90911_(simplified ? simplifyText(text) : text);
            }
        } else {
            if (rowIdx >= 0 && rowIdx < filteredEntries.size()) {
                String text = filteredEntries.get(rowIdx).getCopyText();
                Minecraft.m_91087_().f_91068_.m_90911_(simplified ? simplifyText(text) : text);
            }
        }
    }

    private void toggleSimplify() {
        // The flag flips first, so both rebuilds read the new value.
        toggleSimplifyStatic();
        rebuildHeader();
        rebuildList();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Drawn in layers: background and list panel, row highlights, empty message and scrollbar,
        // then widgets through the superclass, and last the labels, total and history panel on
        // top.
        this.m_280273_(graphics);

        int tagStartX = getTagListX();
        // The panel is at most 340 wide and ends SCROLLBAR_WIDTH short of the screen edge.
        int tagEndX = Math.min(tagStartX + TAG_LIST_WIDTH, this.f_96543_ - SCROLLBAR_WIDTH);
        int listBottom = LIST_TOP + VISIBLE_ENTRIES * ENTRY_HEIGHT;

        graphics.m_280509_(tagStartX, LIST_TOP, tagEndX, listBottom, 0x80000000);

        int totalCount = isFluidMode ? fluidTags.size() : filteredEntries.size();
        int visibleCount = Math.min(VISIBLE_ENTRIES, totalCount - scrollOffset);
        for (int i = 0; i < visibleCount; i++) {
            int y = LIST_TOP + i * ENTRY_HEIGHT;
            // The hover band stops 10 pixels before the panel edge, so the scrollbar column is not
            // highlighted.
            boolean isHovered = mouseX >= tagStartX && mouseX < tagEndX - SCROLLBAR_WIDTH - 4 &&
                    mouseY >= y && mouseY < y + ENTRY_HEIGHT;
            if (isHovered) graphics.m_280509_(tagStartX, y, tagEndX - SCROLLBAR_WIDTH - 4, y + ENTRY_HEIGHT, 0x40404040);
        }

        if (totalCount == 0) {
            int centerX = this.f_96543_ / 2;
            graphics.m_280137_(this.f_96547_, Component.m_237115_("gui.tag_copy.no_tags").getString(), centerX, 100, 0x808080);
        }

        if (totalCount > VISIBLE_ENTRIES) {
            int scrollbarX = tagEndX - SCROLLBAR_WIDTH;
            int scrollbarHeight = VISIBLE_ENTRIES * ENTRY_HEIGHT;
            int totalHeight = totalCount * ENTRY_HEIGHT;
            // The thumb scales with the visible share: 30 rows give a 240 track, 720 total and a
            // 240 * 240 / 720 = 80 thumb, never under 20; at scrollOffset 20 its top is 50 + 480 *
            // 240 / 720 = 210, ending at the track bottom 290.
            int thumbHeight = Math.max(20, scrollbarHeight * VISIBLE_ENTRIES * ENTRY_HEIGHT / totalHeight);
            int thumbY = LIST_TOP + scrollOffset * ENTRY_HEIGHT * scrollbarHeight / totalHeight;
            graphics.m_280509_(scrollbarX, LIST_TOP, scrollbarX + SCROLLBAR_WIDTH, LIST_TOP + scrollbarHeight, 0x40000000);
            graphics.m_280509_(scrollbarX, thumbY, scrollbarX + SCROLLBAR_WIDTH, thumbY + thumbHeight, 0xFF808080);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        if (nameEditBox != null) {
            // Vertically centred on the box, e.g. a 16-high box puts the 8-pixel text 4 pixels
            // down.
            graphics.m_280056_(this.f_96547_, namePrefixLabel,
                    nameEditBox.m_252754_() - labelWidth + 4,
                    nameEditBox.m_252907_() + (nameEditBox.m_93694_() - 8) / 2,
                    0xAAAAAA, false);
        }
        if (idEditBox != null) {
            graphics.m_280056_(this.f_96547_, idPrefixLabel,
                    idEditBox.m_252754_() - labelWidth + 4,
                    idEditBox.m_252907_() + (idEditBox.m_93694_() - 8) / 2,
                    0xAAAAAA, false);
        }

        // In item mode only TAG entries of the full tagEntries list are counted, so ITEM_ID rows
        // shown in the list are left out of the total.
        long tagCount = isFluidMode ? fluidTags.size() :
                tagEntries.stream().filter(e -> e.getType() == ItemTagHelper.EntryType.TAG).count();
        String totalText = String.format(Component.m_237115_("gui.tag_copy.total_tags").getString(), tagCount);
        int totalY = LIST_TOP + VISIBLE_ENTRIES * ENTRY_HEIGHT + 6;
        graphics.m_280056_(this.f_96547_, totalText, tagStartX + 4, totalY, 0x808080, false);

        historyPanel.render(graphics, getHistoryX(), LIST_TOP, mouseX, mouseY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The history panel gets the wheel first; the list scrolls only when the pointer is not
        // handled there.
        if (historyPanel.handleScroll(mouseX, mouseY, getHistoryX(), LIST_TOP, delta)) {
            return true;
        }
        int totalCount = isFluidMode ? fluidTags.size() : filteredEntries.size();
        if (totalCount > VISIBLE_ENTRIES) {
            int maxScroll = Math.max(0, totalCount - VISIBLE_ENTRIES);
            // Moves three rows per notch and clamps; with 12 rows maxScroll is 2, so one step down
            // from 0 lands on 2, not 3.
            if (delta > 0) scrollOffset = Math.max(0, scrollOffset - 3);
            else scrollOffset = Math.min(maxScroll, scrollOffset + 3);
            rebuildList();
            return true;
        }
        // When every row fits, the wheel is left unhandled.
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape, E and any key accepted by ModKeyMappings.checkKey close the screen before the
        // boxes see them.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_E) {
            m_7379_();
            return true;
        }
        if (ModKeyMappings.checkKey(keyCode, scanCode)) {
            m_7379_();
            return true;
        }

        // Other keys go to the first box whose m_93696_ is true and which consumes them; otherwise
        // the superclass handles them.
        for (SelectableEditBox box : getAllEditBoxes()) {
            if (box.m_93696_() && box.m_7933_(keyCode, scanCode, modifiers)) return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Characters go to the first box whose m_93696_ is true and its answer is returned; with
        // none, the superclass is not consulted.
        for (SelectableEditBox box : getAllEditBoxes()) {
            if (box.m_93696_()) return box.m_5534_(codePoint, modifiers);
        }
        return false;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // 先交由历史记录面板处理点击
        if (historyPanel.handleClick(mouseX, mouseY, getHistoryX(), LIST_TOP, button)) {
            return true;
        }

        // 处理可编辑文本框聚焦状态
        for (SelectableEditBox box : getAllEditBoxes()) {
            if (box.m_5953_(mouseX, mouseY)) {
                // When a box accepts the click, every other box is cleared, so only one holds a
                // selection at a time.
                if (box.m_6375_(mouseX, mouseY, button)) {
                    for (SelectableEditBox other : getAllEditBoxes()) {
                        if (other != box) other.clearState();
                    }
                    return true;
                }
            }
        }

        // 点击空白处清除文本框焦点
        int tagStartX = getTagListX();
        int tagEndX = Math.min(tagStartX + TAG_LIST_WIDTH, this.f_96543_ - SCROLLBAR_WIDTH);
        int listBottom = LIST_TOP + VISIBLE_ENTRIES * ENTRY_HEIGHT;

        // A click inside the list area that hits no button clears all boxes; clicks outside it
        // leave them as they are.
        if (mouseX >= tagStartX && mouseX < tagEndX && mouseY >= LIST_TOP && mouseY < listBottom) {
            boolean hitWidget = copyButtons.stream().anyMatch(b -> b.m_5953_(mouseX, mouseY)) ||
                    (nameCopyBtn != null && nameCopyBtn.m_5953_(mouseX, mouseY)) ||
                    (idCopyBtn != null && idCopyBtn.m_5953_(mouseX, mouseY)) ||
                    (simplifyBtn != null && simplifyBtn.m_5953_(mouseX, mouseY));
            if (!hitWidget) getAllEditBoxes().forEach(SelectableEditBox::clearState);
        }

        // Still passed on, so the copy buttons receive their clicks.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Built anew on each call: header boxes first, then the rows of the current page.
     */
    private List<SelectableEditBox> getAllEditBoxes() {
        List<SelectableEditBox> all = new ArrayList<>();
        if (nameEditBox != null) all.add(nameEditBox);
        if (idEditBox != null) all.add(idEditBox);
        all.addAll(tagEditBoxes);
        return all;
    }

    private void switchToHistoryEntry(ItemHistory.HistoryEntry entry) {
        // Entries without an id are ignored, and a missing type counts as an item.
        if (entry == null || entry.itemId == null || entry.itemId.isEmpty()) return;

        String type = entry.type != null ? entry.type : "item";

        if ("fluid".equals(type)) {
            // 流体切换
            Minecraft mc = Minecraft.m_91087_();
            List<String> tags = ItemTagHelper.getFluidTagsById(entry.itemId);
            // A null result from the lookup is treated as having no tags.
            if (tags == null) tags = List.of();

            // The new screen's constructor sees this screen as current, so it inherits the same
            // root parent.
            mc.m_91152_(new ItemTagScreen(entry.itemId, entry.name != null ? entry.name : entry.itemId, tags));

        } else {
            // 物品切换
            Optional<Item> item =
                    BuiltInRegistries.f_257033_.m_6612_(ResourceLocation.m_135820_(entry.itemId));
            if (item.isPresent()) {
                ItemStack newStack = new ItemStack(item.get());
                if (!newStack.m_41619_()) {
                    Minecraft.m_91087_().m_91152_(new ItemTagScreen(newStack));
                }
            }
        }
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // A drag goes to the first box that consumes it.
        for (SelectableEditBox box : getAllEditBoxes()) {
            if (box.m_7979_(mouseX, mouseY, button, dragX, dragY)) return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Release goes to every box, not just the first, with their results ignored; the
        // superclass result is returned.
        for (SelectableEditBox box : getAllEditBoxes()) {
            box.m_6348_(mouseX, mouseY, button);
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_7379_() {
        // Clears all box state and sets JeiStateHolder's last dragged item to an empty stack, then
        // returns to rootParentScreen rather than to the tag screen this one replaced, so one
        // close leaves a whole chain of history jumps.
        getAllEditBoxes().forEach(SelectableEditBox::clearState);
        JeiStateHolder.setLastDraggedItem(ItemStack.f_41583_);
        Minecraft.m_91087_().m_91152_(rootParentScreen);
    }
}
