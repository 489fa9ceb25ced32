/*
 * Draws the client side of the shop menu: a panel whose height and row positions come from the
 * menu, framed slot grids for the shop, inventory and hotbar, the player's points, and an
 * edit-mode banner. For shop slots holding a priced item, the default tooltip is replaced by one
 * that adds price, stock and, in edit mode, weight, all read from the item's tag. Layout figures
 * are read from the menu again on each frame, so the menu and the screen must agree on them.
 */
package org.test.pointsnshop.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.test.pointsnshop.menu.ShopMenu;
import org.test.pointsnshop.util.DecimalAmount;

public class ShopScreen extends AbstractContainerScreen<ShopMenu> {
    public ShopScreen(ShopMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = menu.getContainerHeight();
        // Set 94 below the height the menu gives, the same offset the editor screen uses; a height
        // of 168 puts it at 74.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97728_ = 8;
        this.f_97729_ = -10;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = this.f_97735_;
        int top = this.f_97736_;
        int hotbarY = this.f_97732_.getHotbarY();
        guiGraphics.m_280024_(left, top, left + this.f_97726_, top + this.f_97727_, 0xE4101218, 0xEA040409);
        guiGraphics.m_280024_(left, top, left + this.f_97726_, top + 18, 0xD01E304B, 0xB008111A);
        drawBorder(guiGraphics, left, top, this.f_97726_, this.f_97727_, 0xFF2C3C56);
        drawSlotPanels(guiGraphics, left, top);
        // Two thin accent lines inset 6 px from each side span x 6 to 170.
        guiGraphics.m_280509_(left + 6, top + 6, left + this.f_97726_ - 6, top + 7, 0x8047B8FF);
        guiGraphics.m_280509_(left + 6, top + 8, left + this.f_97726_ - 6, top + 9, 0x40EB4D4D);
        // A 1 px accent line sits one pixel above the hotbar frames, which drawSlotPanels starts
        // at hotbarY - 1.
        guiGraphics.m_280509_(left + 6, top + hotbarY - 2, left + this.f_97726_ - 6, top + hotbarY - 1, 0x505BA8E6);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x8EC9FF, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x8A92A3, false);
        Component pointsText = Component.m_237113_("Points: " + this.f_97732_.getPointsDisplay()).m_130940_(ChatFormatting.AQUA);
        // Right-aligns the points text to an 8 px margin: a text 60 px wide starts at 176 - 60 - 8
        // = 108 and ends at 168.
        int pointsX = this.f_97726_ - this.f_96547_.m_92852_(pointsText) - 8;
        guiGraphics.m_280614_(this.f_96547_, pointsText, pointsX, -10, 0x6ED4FF, false);
        if (this.f_97732_.isEditMode()) {
            Component editModeText = Component.m_237113_("JJK POOL EDIT").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD);
            // A y of -20 stacks the banner one line above the title at -10.
            guiGraphics.m_280614_(this.f_96547_, editModeText, 8, -20, 0xFF6666, false);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Only shop slots qualify: f_97734_ must be set and pass m_6657_, and its f_40219_ must
        // run from 0 up to, but not including, getDisplaySize(). Every other slot falls through to
        // the default tooltip.
        if (this.f_97734_ != null && this.f_97734_.f_40219_ >= 0 && this.f_97734_.f_40219_ < this.f_97732_.getDisplaySize() && this.f_97734_.m_6657_()) {
            ItemStack stack = this.f_97734_.m_7993_();
            // Stacks without a TAG_PRICE_TENTHS entry also get the default tooltip, since the
            // custom one needs that price.
            if (stack.m_41782_() && stack.m_41783_().m_128441_(ShopMenu.TAG_PRICE_TENTHS)) {
                List<Component> tooltip = new ArrayList<>(this.m_280553_(stack));
                // Prices are stored as whole tenths in a long and turned into text by
                // DecimalAmount.formatTenths, so no floating-point value is involved.
                long priceTenths = stack.m_41783_().m_128454_(ShopMenu.TAG_PRICE_TENTHS);
                int stock = stack.m_41783_().m_128451_(ShopMenu.TAG_STOCK);
                tooltip.add(Component.m_237119_());
                tooltip.add(Component.m_237113_("Price  " + DecimalAmount.formatTenths(priceTenths) + " pts").m_130940_(ChatFormatting.GOLD));
                // A negative stock prints as Infinite, while zero prints as 0.
                tooltip.add(Component.m_237113_(stock < 0 ? "Stock  Infinite" : "Stock  " + stock).m_130940_(ChatFormatting.GRAY));
                // Weight is added only in edit mode. Outside it, the tooltip shows price and
                // stock.
                if (this.f_97732_.isEditMode()) {
                    int weight = stack.m_41783_().m_128451_(ShopMenu.TAG_WEIGHT);
                    tooltip.add(Component.m_237113_("Weight  " + weight).m_130940_(ChatFormatting.LIGHT_PURPLE));
                }
                guiGraphics.m_280677_(this.f_96547_, tooltip, Optional.empty(), mouseX, mouseY);
                // Returning here skips the default tooltip, so the item is not described twice.
                return;
            }
        }
        super.m_280072_(guiGraphics, mouseX, mouseY);
    }

    private void drawSlotPanels(GuiGraphics guiGraphics, int left, int top) {
        int shopRows = this.f_97732_.getDisplayRows();
        int inventoryY = this.f_97732_.getInventoryStartY();
        int hotbarY = this.f_97732_.getHotbarY();
        // Shop slots use fixed offsets: column c, row r sits at x 7 + 18c and y 17 + 18r. Column 8
        // therefore spans 151 to 169, ending 7 px from the right edge.
        for (int row = 0; row < shopRows; row++) {
            for (int col = 0; col < 9; col++) {
                int x = left + 7 + col * 18;
                int y = top + 17 + row * 18;
                drawSlot(guiGraphics, x, y, true);
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int x = left + 7 + col * 18;
                // Inventory and hotbar frames start 1 px above the Y values the menu gives.
                int y = top + inventoryY - 1 + row * 18;
                drawSlot(guiGraphics, x, y, false);
            }
        }
        for (int col = 0; col < 9; col++) {
            int x = left + 7 + col * 18;
            int y = top + hotbarY - 1;
            drawSlot(guiGraphics, x, y, false);
        }
    }

    private void drawSlot(GuiGraphics guiGraphics, int x, int y, boolean shopSlot) {
        // Shop slots get different base, edge and accent colours from player slots, so the two
        // grids stand apart.
        int base = shopSlot ? 0xA0141824 : 0x90111218;
        int edge = shopSlot ? 0xCC3D4D66 : 0xAA2E3544;
        int accent = shopSlot ? 0x4031A8F0 : 0x30294A66;
        guiGraphics.m_280509_(x, y, x + 18, y + 18, base);
        guiGraphics.m_280509_(x, y, x + 18, y + 1, edge);
        guiGraphics.m_280509_(x, y + 17, x + 18, y + 18, edge);
        guiGraphics.m_280509_(x, y, x + 1, y + 18, edge);
        guiGraphics.m_280509_(x + 17, y, x + 18, y + 18, edge);
        // The accent tint covers only the 16 px interior inside the edges.
        guiGraphics.m_280509_(x + 1, y + 1, x + 17, y + 17, accent);
    }

    private void drawBorder(GuiGraphics guiGraphics, int x, int y, int width, int height, int color) {
        guiGraphics.m_280509_(x, y, x + width, y + 1, color);
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, color);
        guiGraphics.m_280509_(x, y, x + 1, y + height, color);
        guiGraphics.m_280509_(x + width - 1, y, x + width, y + height, color);
    }
}
