// Stand-in for Minecraft 1.20.1's Inventory (stubs/: the game can't be had here): 36 slots, 0-8 the hotbar,
// with a selected hotbar slot as the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) {
        // These are the main slots only, while the game's inventory also holds armour and offhand,
        // 41 slots.
        super(36);
        this.f_35978_ = player;
    }

    public ItemStack getSelected() {
        return getItem(selected);
    }

    /** Merges into matching stacks, then fills empty slots; false when not all of it fits. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int slot = 0; slot < getContainerSize() && !stack.m_41619_(); slot++) {
                ItemStack present = getItem(slot);
                if (pass == 0 && !present.m_41619_() && ItemStack.isSameItemSameTags(present, stack)) {
                    int moved = Math.min(stack.getCount(), present.m_41741_() - present.getCount());
                    present.grow(moved);
                    stack.grow(-moved);
                } else if (pass == 1 && present.m_41619_()) {
                    m_6836_(slot, stack.split(stack.m_41741_()));
                }
            }
        }
        return stack.m_41619_();
    }
}
