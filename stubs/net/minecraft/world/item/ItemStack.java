// Stand-in for Minecraft 1.20.1's ItemStack (stubs/: the game can't be had here): an item, a count and a tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** An unknown item id loads as the empty stack. */
    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = Items.byId(tag.getString("id"));
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, tag.m_128451_("Count"));
        if (tag.m_128425_("tag", 10)) {
            stack.tag = tag.m_128469_("tag").copy();
        }
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag target) {
        target.putString("id", item == null ? "minecraft:air" : item.getId());
        target.m_128405_("Count", count);
        if (tag != null) {
            target.m_128365_("tag", tag.copy());
        }
        return target;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    /** Takes up to amount off this stack and returns it as a new stack. */
    public ItemStack split(int amount) {
        ItemStack part = m_41777_();
        part.count = Math.min(amount, count);
        count -= part.count;
        return part;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public int m_41741_() {
        // An empty stack whose item is null throws NullPointerException here, unlike Minecraft,
        // where an empty stack reports air and so air's max stack size.
        return item.getMaxStackSize();
    }

    public Component m_41786_() {
        // Ignores any custom display name in the tag, unlike Minecraft, whose hover name shows it.
        return Component.m_237113_(item == null ? "Air" : item.getName());
    }

    public boolean m_41782_() {
        return tag != null;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.item == b.item && Objects.equals(a.tag, b.tag);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.m_41619_() && b.m_41619_() || isSameItemSameTags(a, b) && a.count == b.count;
    }

    @Override
    public String toString() {
        return count + " " + m_41786_().getString();
    }
}
