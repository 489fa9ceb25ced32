/*
 * Edits one shop pool slot on the server. Button ids from the client adjust price (in tenths),
 * stock and weight, which are held in int data slots; each change is written back to the stored
 * ShopEntry and then re-read through syncFromData. The slot index arrives directly or from the
 * buffer. A preview slot shows the entry's item and cannot be touched, and the player's inventory
 * sits below it. Only a server player gets shop data, so on the client every button press returns
 * false and nothing is loaded.
 */
package org.test.pointsnshop.menu;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.test.pointsnshop.data.ShopData;
import org.test.pointsnshop.data.ShopEntry;
import org.test.pointsnshop.util.DecimalAmount;

public class ShopEntryEditorMenu extends AbstractContainerMenu {
    /**
     * Price steps are in tenths, so the point-one buttons move the value by 1 and the one buttons
     * by 10.
     */
    public static final int BUTTON_PRICE_MINUS_POINT_ONE = 0;
    public static final int BUTTON_PRICE_PLUS_POINT_ONE = 1;
    public static final int BUTTON_PRICE_MINUS_ONE = 2;
    public static final int BUTTON_PRICE_PLUS_ONE = 3;

    public static final int BUTTON_STOCK_MINUS_ONE = 10;
    public static final int BUTTON_STOCK_PLUS_ONE = 11;
    public static final int BUTTON_STOCK_TOGGLE_INFINITE = 12;

    public static final int BUTTON_WEIGHT_MINUS_ONE = 20;
    public static final int BUTTON_WEIGHT_PLUS_ONE = 21;
    public static final int BUTTON_WEIGHT_MINUS_TEN = 22;
    public static final int BUTTON_WEIGHT_PLUS_TEN = 23;

    /**
     * Copies the held item into the slot using the values currently shown, and it works even when
     * the slot has no entry yet.
     */
    public static final int BUTTON_SET_FROM_HAND = 30;

    private final Player player;
    private final int shopSlot;
    private final Container preview = new SimpleContainer(1);

    /**
     * Each int syncs as two 16-bit halves (ShopMenu.half), so a price above Integer.MAX_VALUE
     * tenths is clamped in syncFromData.
     */
    private final DataSlot priceTenths = DataSlot.m_39401_();
    /**
     * A negative stock means infinite; the buttons keep finite stock between 0 and 1000000.
     */
    private final DataSlot stock = DataSlot.m_39401_();
    private final DataSlot weight = DataSlot.m_39401_();

    /**
     * Set only for a server player; null on the client.
     */
    private ShopData shopData;

    public ShopEntryEditorMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        // Reads the shop slot index that openEntryEditor writes into the buffer.
        this(containerId, inventory, buffer.m_130242_());
    }

    public ShopEntryEditorMenu(int containerId, Inventory inventory, int shopSlot) {
        super(ModMenus.SHOP_ENTRY_EDITOR_MENU.get(), containerId);
        this.player = inventory.f_35978_;
        this.shopSlot = shopSlot;

        // Six 16-bit slots in a fixed order: the low then high half of price, stock and weight.
        // Client and server build the same order, so the indices match.
        this.m_38895_(ShopMenu.half(this.priceTenths, 0));
        this.m_38895_(ShopMenu.half(this.priceTenths, 16));
        this.m_38895_(ShopMenu.half(this.stock, 0));
        this.m_38895_(ShopMenu.half(this.stock, 16));
        this.m_38895_(ShopMenu.half(this.weight, 0));
        this.m_38895_(ShopMenu.half(this.weight, 16));

        // Slot 0 refuses both placing and taking, and m_150399_ also drops every click on it.
        this.m_38897_(new Slot(this.preview, 0, 80, 20) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public boolean m_8010_(Player player) {
                return false;
            }
        });

        // Menu slots 1 to 27 map to inventory indices 9 to 35, and slots 28 to 36 map to indices 0
        // to 8, on an 18-pixel grid.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }

        if (!inventory.f_35978_.m_9236_().m_5776_() && inventory.f_35978_ instanceof ServerPlayer serverPlayer) {
            this.shopData = ShopData.get(serverPlayer.m_20194_());
            this.syncFromData();
        }
    }

    public boolean m_6366_(Player clicker, int buttonId) {
        if (!(clicker instanceof ServerPlayer) || this.shopData == null) {
            return false;
        }

        // Without an entry only setting from hand is allowed, because the other buttons would have
        // nothing to write back to.
        ShopEntry entry = this.shopData.getPoolEntry(this.shopSlot);
        if (entry == null && buttonId != BUTTON_SET_FROM_HAND) {
            return false;
        }

        switch (buttonId) {
            case BUTTON_PRICE_MINUS_POINT_ONE -> this.priceTenths.m_6422_(Math.max(0, this.priceTenths.m_6501_() - 1));
            // Adding in long avoids overflow, so a price already at Integer.MAX_VALUE stays there.
            case BUTTON_PRICE_PLUS_POINT_ONE -> this.priceTenths.m_6422_((int) Math.min(Integer.MAX_VALUE, this.priceTenths.m_6501_() + 1L));
            case BUTTON_PRICE_MINUS_ONE -> this.priceTenths.m_6422_(Math.max(0, this.priceTenths.m_6501_() - 10));
            case BUTTON_PRICE_PLUS_ONE -> this.priceTenths.m_6422_((int) Math.min(Integer.MAX_VALUE, this.priceTenths.m_6501_() + 10L));

            case BUTTON_STOCK_MINUS_ONE -> {
                // From infinite, minus goes to 0 and plus goes to 1, so stepping leaves infinite
                // instead of counting from -1.
                if (this.stock.m_6501_() < 0) {
                    this.stock.m_6422_(0);
                } else {
                    this.stock.m_6422_(Math.max(0, this.stock.m_6501_() - 1));
                }
            }
            case BUTTON_STOCK_PLUS_ONE -> {
                if (this.stock.m_6501_() < 0) {
                    this.stock.m_6422_(1);
                } else {
                    this.stock.m_6422_(Math.min(1000000, this.stock.m_6501_() + 1));
                }
            }
            // Infinite becomes 0, and any finite value becomes -1.
            case BUTTON_STOCK_TOGGLE_INFINITE -> this.stock.m_6422_(this.stock.m_6501_() < 0 ? 0 : -1);

            // Weight stays in 0 to 1000000; for example, 5 minus ten gives 0.
            case BUTTON_WEIGHT_MINUS_ONE -> this.weight.m_6422_(Math.max(0, this.weight.m_6501_() - 1));
            case BUTTON_WEIGHT_PLUS_ONE -> this.weight.m_6422_(Math.min(1000000, this.weight.m_6501_() + 1));
            case BUTTON_WEIGHT_MINUS_TEN -> this.weight.m_6422_(Math.max(0, this.weight.m_6501_() - 10));
            case BUTTON_WEIGHT_PLUS_TEN -> this.weight.m_6422_(Math.min(1000000, this.weight.m_6501_() + 10));

            case BUTTON_SET_FROM_HAND -> {
                ItemStack stackInHand = clicker.m_21205_();
                if (!stackInHand.m_41619_()) {
                    ItemStack template = stackInHand.m_41777_();
                    template.m_41764_(1);

                    // With no entry, syncFromData left all three values at 0, so a new entry
                    // starts at price 0, stock 0 and weight 0. Stock is passed unclamped, so
                    // infinite (-1) is kept.
                    long currentPrice = Math.max(0L, this.priceTenths.m_6501_());
                    int currentStock = this.stock.m_6501_();
                    int currentWeight = Math.max(0, this.weight.m_6501_());
                    this.shopData.setPoolEntry(this.shopSlot, new ShopEntry(template, currentPrice, currentStock, currentWeight));
                    this.syncFromData();
                }
                // Returns true even when the hand is empty and nothing changed.
                return true;
            }
            default -> {
                return false;
            }
        }

        // Write the adjusted values back to the stored entry
        entry = this.shopData.getPoolEntry(this.shopSlot);
        if (entry == null) {
            return false;
        }
        // A price above the int range stays unless a price button changed the clamped value.
        if (this.priceTenths.m_6501_() != Math.min(Integer.MAX_VALUE, entry.getPriceTenths())) {
            // Example: a stored price of 3000000000 shows as 2147483647. A stock press leaves the
            // slot equal to that clamp, so the stored price is kept, while price minus 0.1 stores
            // 2147483646.
            entry.setPriceTenths(Math.max(0L, this.priceTenths.m_6501_()));
        }
        entry.setStock(this.stock.m_6501_());
        entry.setWeight(this.weight.m_6501_());
        // The entry was changed in place, so markDirty is needed; syncFromData then shows whatever
        // the setters stored.
        this.shopData.markDirty();
        this.syncFromData();
        return true;
    }

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player clicker) {
        // Slot 0 is the preview; clicks on it are dropped before the base class handles them.
        if (slotId == 0) {
            return;
        }
        super.m_150399_(slotId, button, clickType, clicker);
    }

    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        // Shift-clicking moves nothing in this menu.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    public int getShopSlotDisplay() {
        // The zero-based slot is shown one-based, so slot 0 reads as 1.
        return this.shopSlot + 1;
    }

    public String getPriceDisplay() {
        return DecimalAmount.formatTenths(Math.max(0L, this.priceTenths.m_6501_()));
    }

    public String getStockDisplay() {
        // Any negative stock reads as Infinite.
        return this.stock.m_6501_() < 0 ? "Infinite" : Integer.toString(this.stock.m_6501_());
    }

    public String getWeightDisplay() {
        return Integer.toString(Math.max(0, this.weight.m_6501_()));
    }

    public Component getStatusLine() {
        return Component.m_237113_("Slot " + this.getShopSlotDisplay()).m_130940_(ChatFormatting.GRAY);
    }

    private void syncFromData() {
        // With no data or an empty slot, all three values become zero and the preview is emptied.
        ShopEntry entry = this.shopData != null ? this.shopData.getPoolEntry(this.shopSlot) : null;
        if (entry == null) {
            this.priceTenths.m_6422_(0);
            this.stock.m_6422_(0);
            this.weight.m_6422_(0);
            this.preview.m_6836_(0, ItemStack.f_41583_);
            return;
        }

        long price = entry.getPriceTenths();
        this.priceTenths.m_6422_(price > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) price);
        this.stock.m_6422_(entry.getStock());
        this.weight.m_6422_(entry.getWeight());
        this.preview.m_6836_(0, entry.getItemTemplate());
    }
}
