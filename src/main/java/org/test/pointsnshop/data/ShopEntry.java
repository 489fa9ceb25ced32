/*
 * Describes one shop offer as an item template, a price in tenths of a point, a stock and a roll
 * weight. Every constructor, setter and load path clamps price to 0 or more, stock to -1 or more
 * and weight to 0 or more. save writes the same four fields that load reads back.
 */
package org.test.pointsnshop.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ShopEntry {

    public static final int DEFAULT_WEIGHT = 10;

    private final ItemStack itemTemplate;
    private long priceTenths;
    private int stock;
    private int weight;

    public ShopEntry(ItemStack itemTemplate, long priceTenths, int stock) {
        this(itemTemplate, priceTenths, stock, DEFAULT_WEIGHT);
    }

    public ShopEntry(ItemStack itemTemplate, long priceTenths, int stock, int weight) {
        this.itemTemplate = itemTemplate.m_41777_();
        this.itemTemplate.m_41764_(1);
        this.priceTenths = Math.max(0L, priceTenths);
        // -1 is the lowest stock, and ShopData treats it as unlimited; a stock of -5 becomes -1.
        this.stock = Math.max(-1, stock);
        // Weight 0 keeps the entry out of weighted rolls in ShopData, though uniform mode can
        // still place it.
        this.weight = Math.max(0, weight);
    }

    public static ShopEntry load(CompoundTag tag) {
        ItemStack stack = ItemStack.m_41712_(tag.m_128469_("item"));
        long price = Math.max(0L, tag.m_128454_("price_tenths"));
        int stock = Math.max(-1, tag.m_128451_("stock"));
        // A missing "weight" key falls back to DEFAULT_WEIGHT (10), not 0, so such entries stay in
        // weighted rolls.
        int weight = tag.m_128441_("weight") ? Math.max(0, tag.m_128451_("weight")) : DEFAULT_WEIGHT;
        return new ShopEntry(stack, price, stock, weight);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        CompoundTag itemTag = new CompoundTag();
        itemTemplate.m_41739_(itemTag);
        tag.m_128365_("item", itemTag);
        tag.m_128356_("price_tenths", priceTenths);
        tag.m_128405_("stock", stock);
        tag.m_128405_("weight", weight);
        return tag;
    }

    public ItemStack getItemTemplate() {
        return itemTemplate.m_41777_();
    }

    public long getPriceTenths() {
        return priceTenths;
    }

    public void setPriceTenths(long priceTenths) {
        this.priceTenths = Math.max(0L, priceTenths);
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = Math.max(-1, stock);
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = Math.max(0, weight);
    }

    public ShopEntry copy() {
        // Goes through the full constructor, so the copy gets the same clamping and its own price,
        // stock and weight fields; lowering the copy's stock leaves this entry unchanged.
        return new ShopEntry(itemTemplate, priceTenths, stock, weight);
    }
}
