/*
 * Runs the shop grid in two modes. In buy mode it shows the active entries, and a PICKUP click on
 * one spends the player's points for one copy of its item. In edit mode, open only to a player
 * passing the level check, it shows the whole pool; click types set items, clear slots, adjust
 * price, stock and weight, or open ShopEntryEditorMenu for a slot. Stored state lives in ShopData
 * and PlayerPointsData, and visibleEntries holds the copies that refreshDisplay turns into tagged
 * display stacks. The balance is synced as two 16-bit halves and refreshed on each m_38946_ call.
 * The layout depends on the row count fixed at construction.
 */
package org.test.pointsnshop.menu;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;

import org.test.pointsnshop.data.PlayerPointsData;
import org.test.pointsnshop.data.ShopData;
import org.test.pointsnshop.data.ShopEntry;
import org.test.pointsnshop.util.DecimalAmount;

public class ShopMenu extends AbstractContainerMenu {
    /**
     * Keys of the values that refreshDisplay writes into each display stack's tag.
     */
    public static final String TAG_PRICE_TENTHS = "PNSPriceTenths";
    public static final String TAG_STOCK = "PNSStock";
    public static final String TAG_WEIGHT = "PNSWeight";

    private final Player player;
    private final boolean editable;
    private final int displayRows;
    private final int displaySize;
    private final int inventoryStartY;
    private final int hotbarY;
    private final int containerHeight;
    private final Container shopDisplay;
    private final DataSlot pointsTenths = DataSlot.m_39401_();
    /**
     * One snapshot per display slot, rebuilt by the load methods; null marks an empty slot.
     */
    private final ShopEntry[] visibleEntries;

    /**
     * Set only for a server player; on the client it stays null, and clicks on shop slots do
     * nothing.
     */
    private ShopData shopData;

    public ShopMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        // Reads the edit flag first, then the requested row count.
        this(containerId, inventory, buffer.readBoolean(), buffer.m_130242_());
    }

    public ShopMenu(int containerId, Inventory inventory, boolean requestedEditMode) {
        // Edit mode requests the full pool; otherwise the configured active row count is used,
        // which resolveDisplayRows still snaps to a fixed size.
        this(containerId, inventory, requestedEditMode, requestedEditMode ? ShopData.POOL_ROWS : ShopData.getConfiguredActiveRows());
    }

    public ShopMenu(int containerId, Inventory inventory, boolean requestedEditMode, int requestedDisplayRows) {
        super(ModMenus.SHOP_MENU.get(), containerId);
        this.player = inventory.f_35978_;
        // Edit mode needs both the request and the player's check at level 2; otherwise the menu
        // opens in buy mode.
        this.editable = requestedEditMode && inventory.f_35978_.m_20310_(2);
        this.displayRows = resolveDisplayRows(this.editable, requestedDisplayRows);
        this.displaySize = this.displayRows * 9;
        // Example with 3 rows: the inventory starts at y 18 + 54 + 12 = 84, the hotbar sits at 142
        // and the height is 168, the same as the editor's fixed layout.
        this.inventoryStartY = 18 + this.displayRows * 18 + 12;
        this.hotbarY = this.inventoryStartY + 58;
        this.containerHeight = this.hotbarY + 26;
        this.shopDisplay = new SimpleContainer(this.displaySize);
        this.visibleEntries = new ShopEntry[this.displaySize];
        // The balance is registered as two data slots, low half then high half; the client builds
        // them in the same order.
        this.m_38895_(half(this.pointsTenths, 0));
        this.m_38895_(half(this.pointsTenths, 16));

        for (int row = 0; row < this.displayRows; ++row) {
            for (int col = 0; col < 9; ++col) {
                int slotIndex = col + row * 9;
                this.m_38897_(new Slot(this.shopDisplay, slotIndex, 8 + col * 18, 18 + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        return false;
                    }

                    @Override
                    public boolean m_8010_(Player player) {
                        return false;
                    }
                });
            }
        }

        // Inventory slots follow the display, so their slot ids start at displaySize.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, this.inventoryStartY + row * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, this.hotbarY));
        }

        // Data, entries and the balance load only for a server player.
        if (!inventory.f_35978_.m_9236_().m_5776_() && inventory.f_35978_ instanceof ServerPlayer serverPlayer) {
            this.shopData = ShopData.get(serverPlayer.m_20194_());
            this.initializeVisibleEntries();
            this.refreshDisplay();
            this.syncPoints(serverPlayer);
        }
    }

    /**
     * Data slots travel as 16-bit values, so each int is synced as two halves that write through to
     * the full value.
     */
    static DataSlot half(DataSlot full, int shift) {
        return new DataSlot() {
            @Override
            public int m_6501_() {
                // The arithmetic shift and mask split any int. For example, 0x00012345 gives
                // 0x2345 at shift 0 and 0x0001 at shift 16, and -1 gives 0xFFFF in both halves.
                return full.m_6501_() >> shift & 0xFFFF;
            }

            @Override
            public void m_6422_(int value) {
                // Clears the 16 bits at the shift and ORs in the new ones, keeping the other half;
                // setting the high half of 0x00012345 to 2 gives 0x00022345.
                full.m_6422_(full.m_6501_() & ~(0xFFFF << shift) | (value & 0xFFFF) << shift);
            }
        };
    }

    private static int resolveDisplayRows(boolean editable, int requestedDisplayRows) {
        if (editable) {
            return ShopData.POOL_ROWS;
        }
        // Any request above the base count gives the expanded count; everything else, including 0
        // or a negative value, gives the base count.
        return requestedDisplayRows > ShopData.ACTIVE_BASE_ROWS ? ShopData.ACTIVE_EXPANDED_ROWS : ShopData.ACTIVE_BASE_ROWS;
    }

    @Override
    public void m_38946_() {
        // The balance is refreshed before the base call, so each call from the handlers carries
        // the current points.
        if (!this.player.m_9236_().m_5776_() && this.player instanceof ServerPlayer serverPlayer) {
            this.syncPoints(serverPlayer);
        }
        super.m_38946_();
    }

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player clicker) {
        // Ids below displaySize are shop slots and are handled only here; the base click logic
        // never sees them.
        if (slotId >= 0 && slotId < this.displaySize) {
            if (!(clicker instanceof ServerPlayer serverPlayer) || this.shopData == null) {
                return;
            }
            if (this.editable) {
                this.handleEditClick(slotId, button, clickType, serverPlayer);
            } else {
                this.handleBuyClick(slotId, clickType, serverPlayer);
            }
            return;
        }
        super.m_150399_(slotId, button, clickType, clicker);
    }

    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    public String getPointsDisplay() {
        // Shows the synced balance, which is at most Integer.MAX_VALUE tenths.
        return DecimalAmount.formatTenths(this.pointsTenths.m_6501_());
    }

    public boolean isEditMode() {
        return this.editable;
    }

    public int getDisplayRows() {
        return this.displayRows;
    }

    public int getDisplaySize() {
        return this.displaySize;
    }

    public int getInventoryStartY() {
        return this.inventoryStartY;
    }

    public int getHotbarY() {
        return this.hotbarY;
    }

    public int getContainerHeight() {
        return this.containerHeight;
    }

    /**
     * Rebuilds the visible entries for the current mode from ShopData and pushes them out; it does
     * nothing without data.
     */
    public void reloadVisibleEntriesFromData() {
        if (this.shopData == null) {
            return;
        }
        if (this.editable) {
            this.loadPoolEntriesForEdit();
        } else {
            this.loadActiveEntries();
        }
        this.refreshDisplay();
        this.m_38946_();
    }

    private void handleBuyClick(int slotIndex, ClickType clickType, ServerPlayer serverPlayer) {
        // Only PICKUP buys, and the mouse button is not checked.
        if (clickType != ClickType.PICKUP) {
            return;
        }

        ShopEntry entry = this.shopData.getActiveEntry(slotIndex);
        if (entry == null) {
            return;
        }
        // Stock 0 means sold out; a negative (infinite) stock passes this check.
        if (entry.getStock() == 0) {
            serverPlayer.m_5661_(Component.m_237113_("That item is out of stock.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        PlayerPointsData pointsData = PlayerPointsData.get(serverPlayer.m_20194_());
        long balanceTenths = pointsData.getPointsTenths(serverPlayer.m_20148_());
        // Balance and price are both in tenths; for example, 25 tenths buys a 20-tenth item and
        // leaves 5.
        if (balanceTenths < entry.getPriceTenths()) {
            serverPlayer.m_5661_(Component.m_237113_("Not enough points.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        ItemStack bought = entry.getItemTemplate();
        // Stock is decremented before points are taken, so a failed decrement leaves the balance
        // untouched.
        if (!this.shopData.decrementActiveStock(slotIndex)) {
            serverPlayer.m_5661_(Component.m_237113_("That item is out of stock.").m_130940_(ChatFormatting.RED), true);
            return;
        }
        pointsData.addPointsTenths(serverPlayer.m_20148_(), -entry.getPriceTenths());

        // If the inventory call returns false, a second fresh copy goes to the fallback call on
        // the player.
        if (!serverPlayer.m_150109_().m_36054_(bought.m_41777_())) {
            serverPlayer.m_36176_(bought.m_41777_(), false);
        }

        serverPlayer.m_6330_(SoundEvents.f_144052_, SoundSource.MASTER, 1.0F, 1.0F);
        // Reloads so that the shown stock reflects the decrement.
        this.loadActiveEntries();
        this.refreshDisplay();
        this.m_38946_();
        serverPlayer.m_5661_(Component.m_237113_("Purchased for " + DecimalAmount.formatTenths(entry.getPriceTenths()) + " points.").m_130940_(ChatFormatting.GREEN), true);
    }

    // Placing a carried item sets the slot; other clicks clear it or adjust price, stock and weight
    private void handleEditClick(int slotIndex, int button, ClickType clickType, ServerPlayer serverPlayer) {
        if (this.shopData == null) {
            return;
        }

        ItemStack carried = this.m_142621_();
        ShopEntry entry = this.shopData.getPoolEntry(slotIndex);

        if (!carried.m_41619_() && clickType == ClickType.PICKUP) {
            // Replacing an item keeps the slot's price, stock and weight; a new slot starts at 10
            // tenths, infinite stock (-1) and the default weight.
            long priceTenths = entry != null ? entry.getPriceTenths() : 10L;
            int stock = entry != null ? entry.getStock() : -1;
            int weight = entry != null ? entry.getWeight() : ShopEntry.DEFAULT_WEIGHT;

            ItemStack template = carried.m_41777_();
            // Only one item is stored as the template, whatever the carried count.
            template.m_41764_(1);
            this.shopData.setPoolEntry(slotIndex, new ShopEntry(template, priceTenths, stock, weight));
            this.refreshEditDisplay();
            this.m_38946_();
            serverPlayer.m_5661_(Component.m_237113_("Set slot " + (slotIndex + 1) + " item.").m_130940_(ChatFormatting.GREEN), true);
            return;
        }

        // Every action below needs an existing entry.
        if (entry == null) {
            return;
        }

        if (clickType == ClickType.PICKUP) {
            // With an empty hand, button 0 clears the slot and button 1 raises the price by one
            // tenth; other buttons do nothing.
            if (button == 0) {
                this.shopData.clearPoolEntry(slotIndex);
                this.refreshEditDisplay();
                this.m_38946_();
                serverPlayer.m_5661_(Component.m_237113_("Cleared slot " + (slotIndex + 1) + ".").m_130940_(ChatFormatting.YELLOW), true);
            } else if (button == 1) {
                // The entry is changed in place, so markDirty must follow for the change to be
                // saved.
                entry.setPriceTenths(entry.getPriceTenths() + 1L);
                this.shopData.markDirty();
                this.refreshEditDisplay();
                this.m_38946_();
                serverPlayer.m_5661_(Component.m_237113_("Slot " + (slotIndex + 1) + " price: " + DecimalAmount.formatTenths(entry.getPriceTenths()) + " pts").m_130940_(ChatFormatting.GOLD), true);
            }
            return;
        }

        if (clickType == ClickType.QUICK_MOVE) {
            // Button 1 with QUICK_MOVE opens the full editor; any other button raises stock.
            if (button == 1) {
                this.openEntryEditor(serverPlayer, slotIndex);
                return;
            }

            // Infinite stock becomes 1; otherwise one is added, up to 1000000.
            int stock = entry.getStock() < 0 ? 1 : Math.min(1000000, entry.getStock() + 1);
            entry.setStock(stock);
            this.shopData.markDirty();
            this.refreshEditDisplay();
            this.m_38946_();
            serverPlayer.m_5661_(Component.m_237113_("Slot " + (slotIndex + 1) + " stock: " + stock).m_130940_(ChatFormatting.AQUA), true);
            return;
        }

        if (clickType == ClickType.THROW) {
            // Infinite stock becomes 0; otherwise one is subtracted, never below 0.
            int stock = entry.getStock() < 0 ? 0 : Math.max(0, entry.getStock() - 1);
            entry.setStock(stock);
            this.shopData.markDirty();
            this.refreshEditDisplay();
            this.m_38946_();
            serverPlayer.m_5661_(Component.m_237113_("Slot " + (slotIndex + 1) + " stock: " + stock).m_130940_(ChatFormatting.AQUA), true);
            return;
        }

        if (clickType == ClickType.SWAP) {
            // Buttons below 4 add one weight and any other subtracts one; the result is floored at
            // 0 and has no upper cap here.
            int delta = button < 4 ? 1 : -1;
            int weight = Math.max(0, entry.getWeight() + delta);
            entry.setWeight(weight);
            this.shopData.markDirty();
            this.refreshEditDisplay();
            this.m_38946_();
            serverPlayer.m_5661_(Component.m_237113_("Slot " + (slotIndex + 1) + " weight: " + weight).m_130940_(ChatFormatting.LIGHT_PURPLE), true);
        }
    }

    private void refreshDisplay() {
        for (int slot = 0; slot < this.displaySize; ++slot) {
            ShopEntry entry = this.visibleEntries[slot];
            if (entry == null) {
                this.shopDisplay.m_6836_(slot, ItemStack.f_41583_);
                continue;
            }

            ItemStack display = entry.getItemTemplate();
            // Example: stock 100 with a max stack of 64 shows 64, stock 5 shows 5, and infinite or
            // zero stock shows 1.
            if (entry.getStock() > 0) {
                display.m_41764_(Math.min(entry.getStock(), display.m_41741_()));
            } else {
                display.m_41764_(1);
            }
            // Price, stock and weight are written into the display stack's tag under the TAG_
            // keys.
            display.m_41784_().m_128356_(TAG_PRICE_TENTHS, entry.getPriceTenths());
            display.m_41784_().m_128405_(TAG_STOCK, entry.getStock());
            display.m_41784_().m_128405_(TAG_WEIGHT, entry.getWeight());
            this.shopDisplay.m_6836_(slot, display);
        }
    }

    private void syncPoints(ServerPlayer serverPlayer) {
        long points = PlayerPointsData.get(serverPlayer.m_20194_()).getPointsTenths(serverPlayer.m_20148_());
        // The balance is clamped to fit the int synced in two halves; the client sees at most
        // Integer.MAX_VALUE tenths.
        int clamped = points > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) points;
        this.pointsTenths.m_6422_(clamped);
    }

    private void initializeVisibleEntries() {
        if (this.editable) {
            this.loadPoolEntriesForEdit();
        } else {
            this.loadActiveEntries();
        }
    }

    private void loadPoolEntriesForEdit() {
        // Stores copies, so later changes to shopData show only after the next load; without data
        // every slot becomes null.
        for (int slot = 0; slot < this.displaySize; ++slot) {
            ShopEntry entry = this.shopData != null ? this.shopData.getPoolEntry(slot) : null;
            this.visibleEntries[slot] = entry != null ? entry.copy() : null;
        }
    }

    private void loadActiveEntries() {
        for (int slot = 0; slot < this.displaySize; ++slot) {
            ShopEntry entry = this.shopData != null ? this.shopData.getActiveEntry(slot) : null;
            this.visibleEntries[slot] = entry != null ? entry.copy() : null;
        }
    }

    private void refreshEditDisplay() {
        // Edits change ShopData, not visibleEntries, so the pool must be reloaded before
        // redrawing.
        this.loadPoolEntriesForEdit();
        this.refreshDisplay();
    }

    private void openEntryEditor(ServerPlayer serverPlayer, int slotIndex) {
        // Nothing opens for an empty slot.
        if (this.shopData == null || this.shopData.getPoolEntry(slotIndex) == null) {
            return;
        }

        // The provider builds the server menu from slotIndex directly, and the buffer writer sends
        // slotIndex for the client's buffer constructor.
        NetworkHooks.openScreen(
                serverPlayer,
                new SimpleMenuProvider((containerId, playerInventory, ignored) -> new ShopEntryEditorMenu(containerId, playerInventory, slotIndex), Component.m_237113_("Edit Shop Offer")),
                buffer -> buffer.m_130130_(slotIndex)
        );
    }
}
