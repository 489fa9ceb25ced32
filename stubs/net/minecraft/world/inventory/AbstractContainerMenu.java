// Stand-in for Minecraft 1.20.1's AbstractContainerMenu (stubs/: the game can't be had here): slots, data
// slots and the carried stack; broadcastChanges copies what changed to the client's copy of the menu, each
// data slot as a 16-bit value, as the game's data packet carries it.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    private AbstractContainerMenu remote;
    private boolean changed;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = slots.size();
        slots.add(slot);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    /** The client's copy of this server menu, which broadcastChanges keeps in step. */
    public void setRemote(AbstractContainerMenu remote) {
        this.remote = remote;
    }

    public void m_38946_() {
        if (remote == null) {
            return;
        }
        for (int i = 0; i < slots.size(); i++) {
            ItemStack stack = slots.get(i).m_7993_();
            if (!ItemStack.matches(stack, remote.slots.get(i).m_7993_())) {
                remote.slots.get(i).set(stack.m_41777_());
                remote.changed = true;
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            short sent = (short) dataSlots.get(i).m_6501_();
            if ((short) remote.dataSlots.get(i).m_6501_() != sent) {
                remote.dataSlots.get(i).m_6422_(sent);
                remote.changed = true;
            }
        }
        remote.carried = carried.m_41777_();
    }

    /** Whether the server changed this client menu since the last call. */
    public boolean pollChanged() {
        boolean result = changed;
        changed = false;
        return result;
    }

    /** Default clicks: pick up, place, merge or swap; shift-click; a hotbar key; the drop key. */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Any outside id is ignored here, while in the game a pickup click at -999 drops the
        // carried stack.
        if (slotId < 0 || slotId >= slots.size()) {
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        Inventory inventory = player.m_150109_();
        if (clickType == ClickType.QUICK_MOVE) {
            m_7648_(player, slotId);
        } else if (clickType == ClickType.SWAP && slot.m_8010_(player)) {
            ItemStack hotbar = inventory.getItem(button);
            if (hotbar.m_41619_() || slot.m_5857_(hotbar)) {
                inventory.m_6836_(button, inSlot);
                slot.set(hotbar);
            }
        } else if (clickType == ClickType.THROW && carried.m_41619_() && !inSlot.m_41619_() && slot.m_8010_(player)) {
            player.m_36176_(inSlot.split(button == 0 ? 1 : inSlot.getCount()), true);
            slot.set(inSlot);
        } else if (clickType == ClickType.PICKUP && carried.m_41619_()) {
            if (!inSlot.m_41619_() && slot.m_8010_(player)) {
                carried = inSlot.split(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
                slot.set(inSlot);
            }
        } else if (clickType == ClickType.PICKUP && slot.m_5857_(carried)) {
            if (inSlot.m_41619_()) {
                // The slot's stack limit is not applied here, while the game caps what goes into
                // an empty slot.
                slot.set(carried.split(button == 0 ? carried.getCount() : 1));
            } else if (ItemStack.isSameItemSameTags(inSlot, carried)) {
                int moved = Math.min(button == 0 ? carried.getCount() : 1, inSlot.m_41741_() - inSlot.getCount());
                inSlot.grow(moved);
                carried.grow(-moved);
            } else if (slot.m_8010_(player)) {
                slot.set(carried);
                carried = inSlot;
            }
            if (carried.m_41619_()) {
                carried = ItemStack.f_41583_;
            }
        }
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    public boolean m_6366_(Player player, int id) {
        return false;
    }

    public ItemStack m_142621_() {
        return carried;
    }

    /** On close, a carried stack goes back into the inventory, or is dropped when it does not fit. */
    public void removed(Player player) {
        if (!carried.m_41619_() && !player.m_150109_().m_36054_(carried)) {
            player.m_36176_(carried, false);
        }
        carried = ItemStack.f_41583_;
    }
}
