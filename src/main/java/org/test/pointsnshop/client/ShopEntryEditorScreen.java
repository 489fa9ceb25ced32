/*
 * Draws the client side of the shop entry editor: a fixed 176 by 168 panel with one item slot,
 * price, stock and weight labels read from the menu, and rows of buttons that each forward a
 * numeric id. The screen holds no values of its own. Every button only passes its id through
 * clickButton, and every label is read from the menu again on each frame.
 */
package org.test.pointsnshop.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import org.test.pointsnshop.menu.ShopEntryEditorMenu;

public class ShopEntryEditorScreen extends AbstractContainerScreen<ShopEntryEditorMenu> {
    public ShopEntryEditorScreen(ShopEntryEditorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 168;
        // Set 94 below the panel height, so a height of 168 gives 74.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97728_ = 8;
        // A negative y places the first label above the panel's top edge, clear of the status line
        // drawn at y 6.
        this.f_97729_ = -10;

        // Button ids: 0-3 price, 10-12 stock, 20-23 weight, 30 take held item
        this.m_142416_(Button.m_253074_(Component.m_237113_("-0.1"), button -> clickButton(ShopEntryEditorMenu.BUTTON_PRICE_MINUS_POINT_ONE)).m_252987_(this.f_97735_ + 16, this.f_97736_ + 35, 38, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("+0.1"), button -> clickButton(ShopEntryEditorMenu.BUTTON_PRICE_PLUS_POINT_ONE)).m_252987_(this.f_97735_ + 58, this.f_97736_ + 35, 38, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("-1"), button -> clickButton(ShopEntryEditorMenu.BUTTON_PRICE_MINUS_ONE)).m_252987_(this.f_97735_ + 100, this.f_97736_ + 35, 32, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("+1"), button -> clickButton(ShopEntryEditorMenu.BUTTON_PRICE_PLUS_ONE)).m_252987_(this.f_97735_ + 136, this.f_97736_ + 35, 32, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("-1"), button -> clickButton(ShopEntryEditorMenu.BUTTON_STOCK_MINUS_ONE)).m_252987_(this.f_97735_ + 16, this.f_97736_ + 56, 36, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("+1"), button -> clickButton(ShopEntryEditorMenu.BUTTON_STOCK_PLUS_ONE)).m_252987_(this.f_97735_ + 56, this.f_97736_ + 56, 36, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("INF"), button -> clickButton(ShopEntryEditorMenu.BUTTON_STOCK_TOGGLE_INFINITE)).m_252987_(this.f_97735_ + 96, this.f_97736_ + 56, 36, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("-10"), button -> clickButton(ShopEntryEditorMenu.BUTTON_WEIGHT_MINUS_TEN)).m_252987_(this.f_97735_ + 16, this.f_97736_ + 77, 36, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("-1"), button -> clickButton(ShopEntryEditorMenu.BUTTON_WEIGHT_MINUS_ONE)).m_252987_(this.f_97735_ + 56, this.f_97736_ + 77, 36, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("+1"), button -> clickButton(ShopEntryEditorMenu.BUTTON_WEIGHT_PLUS_ONE)).m_252987_(this.f_97735_ + 96, this.f_97736_ + 77, 36, 18).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("+10"), button -> clickButton(ShopEntryEditorMenu.BUTTON_WEIGHT_PLUS_TEN)).m_252987_(this.f_97735_ + 136, this.f_97736_ + 77, 32, 18).m_253136_());
        // This button sits at x 102 to 168 in the strip above the price row, right of the slot
        // frame that ends at x 97.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Use Hand Item"), button -> clickButton(ShopEntryEditorMenu.BUTTON_SET_FROM_HAND)).m_252987_(this.f_97735_ + 102, this.f_97736_ + 16, 66, 16).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters because each later call paints over the earlier ones, so the backdrop goes
        // first and the tooltip pass last.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = this.f_97735_;
        int top = this.f_97736_;
        // Layers are drawn back to front: a full-panel gradient, an 18 px header strip, a 1 px
        // border, a darker box behind the slot and price label, a box behind the button rows, then
        // the slot frame.
        guiGraphics.m_280024_(left, top, left + this.f_97726_, top + this.f_97727_, 0xE5151820, 0xE0090A0E);
        guiGraphics.m_280024_(left, top, left + this.f_97726_, top + 18, 0xCF22374F, 0xBF0A121C);
        drawBorder(guiGraphics, left, top, this.f_97726_, this.f_97727_, 0xFF395173);
        guiGraphics.m_280509_(left + 7, top + 17, left + 97, top + 37, 0x80131A24);
        guiGraphics.m_280509_(left + 7, top + 38, left + 169, top + 100, 0x70101218);
        // The 18 px frame at x 79 spans 79 to 97, which centres it on the 176-wide panel (79 + 9 =
        // 88).
        drawSlot(guiGraphics, left + 79, top + 19);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x90CBFF, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x8A92A3, false);
        // Each value label sits 11 px above its button row: price at 24 over 35, stock at 45 over
        // 56, weight at 66 over 77.
        guiGraphics.m_280614_(this.f_96547_, this.f_97732_.getStatusLine(), 8, 6, 0x9CA8B8, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Price: " + this.f_97732_.getPriceDisplay() + " pts"), 8, 24, 0xE3BC67, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Stock: " + this.f_97732_.getStockDisplay()), 8, 45, 0x9AB7D6, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Weight: " + this.f_97732_.getWeightDisplay()), 8, 66, 0xC3A1DF, false);
    }

    /**
     * Does nothing while either f_96541_ or its f_91072_ is null. Otherwise it hands the menu's
     * f_38840_ value and the id to f_91072_, so the screen itself changes no shop values.
     */
    private void clickButton(int id) {
        if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
            this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, id);
        }
    }

    /**
     * Draws four 1 px strips along the edges. The corner pixels are painted twice, which makes no
     * visible difference with the opaque colour used.
     */
    private void drawBorder(GuiGraphics guiGraphics, int x, int y, int width, int height, int color) {
        guiGraphics.m_280509_(x, y, x + width, y + 1, color);
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, color);
        guiGraphics.m_280509_(x, y, x + 1, y + height, color);
        guiGraphics.m_280509_(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * Fills an 18 px square and frames it with 1 px edges, leaving a 16 px interior.
     */
    private void drawSlot(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x, y, x + 18, y + 18, 0xA0141824);
        guiGraphics.m_280509_(x, y, x + 18, y + 1, 0xCC3D4D66);
        guiGraphics.m_280509_(x, y + 17, x + 18, y + 18, 0xCC3D4D66);
        guiGraphics.m_280509_(x, y, x + 1, y + 18, 0xCC3D4D66);
        guiGraphics.m_280509_(x + 17, y, x + 18, y + 18, 0xCC3D4D66);
    }
}
