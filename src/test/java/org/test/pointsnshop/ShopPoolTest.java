/*
 * Tests ShopData, which holds pool slots and the active offers rolled from them. It covers the
 * setitem, setprice, setstock, setweight, clear and reload subcommands of /shop, the weighted and
 * unweighted rolls, stock decrements, and saving to and loading from CompoundTag, including tags
 * that hold only a slots list or an entry without a weight. Several tests build ShopData directly
 * and start a Play only so the server config it writes is read.
 */
package org.test.pointsnshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.test.pointsnshop.data.ShopData;
import org.test.pointsnshop.data.ShopEntry;

class ShopPoolTest {
    @TempDir
    Path world;

    private static final Item[] ITEMS = {Items.DIAMOND, Items.BREAD, Items.ENDER_PEARL, Items.DIAMOND_SWORD};

    /**
     * Puts ITEMS[i] at pool index 2i with the loop index as the second argument, stock -1 and
     * weights[i]; pool(5, 0, 1, 30) fills indexes 0, 2, 4 and 6, with bread at weight 0.
     */
    private static ShopData pool(int... weights) {
        ShopData data = new ShopData();
        for (int slot = 0; slot < weights.length; slot++) {
            data.setPoolEntry(slot * 2, new ShopEntry(new ItemStack(ITEMS[slot], 1), slot, -1, weights[slot]));
        }
        return data;
    }

    @Test
    void setItemTakesTheHeldItemAndKeepsTheSlotsValues() {
        Play play = new Play(world, "Steve:op");
        // With an empty main hand, setitem is refused.
        assertTrue(play.run("Steve /shop setitem 1").contains("Hold an item in your main hand."));
        play.run("Steve hold minecraft:diamond 5", "Steve /shop setitem 1", "Steve /shop setprice 1 2.5", "Steve hold minecraft:bread 3");
        // Replacing slot 1's item keeps its price of 25 tenths, and the 3 held bread are stored as
        // one.
        assertTrue(play.run("Steve /shop setitem 1").contains("Set slot 1 item to Bread."));
        ShopEntry entry = ShopData.get(play.host.getServer()).getPoolEntry(0);
        assertEquals("1 Bread", entry.getItemTemplate().toString());
        assertEquals(25L, entry.getPriceTenths());
        // The slot argument runs only up to 54.
        assertTrue(play.run("Steve /shop setitem 55").contains("Integer must not be more than 54, found 55"));
    }

    @Test
    void setPriceStockWeightAndClear() {
        Play play = new Play(world, "Steve:op Alex");
        play.run("Steve hold minecraft:diamond", "Steve /shop setitem 2");
        assertTrue(play.run("Steve /shop setprice 2 1.5").contains("Set slot 2 price to 1.5 points."));
        // The amount parser rejects two decimal places.
        assertTrue(play.run("Steve /shop setprice 2 1.25").contains("at most one decimal place"));
        assertTrue(play.run("Steve /shop setprice 9 1").contains("That shop slot is empty."));
        assertTrue(play.run("Steve /shop setstock 2 3").contains("Set slot 2 stock to 3."));
        assertTrue(play.run("Steve /shop setstock 2 -1").contains("Set slot 2 stock to infinite."));
        // Stock accepts -1 for infinite, and -2 fails the argument's lower bound.
        assertTrue(play.run("Steve /shop setstock 2 -2").contains("Integer must not be less than -1, found -2"));
        assertTrue(play.run("Steve /shop setweight 2 0").contains("Set slot 2 weight to 0."));
        assertTrue(play.run("Steve /shop setweight 2 x").contains("Invalid integer 'x'"));
        assertTrue(play.run("Alex /shop setweight 2 5").contains("[Alex] chat: Incorrect argument for command"));
        // Command slot 2 is pool index 1.
        ShopEntry entry = ShopData.get(play.host.getServer()).getPoolEntry(1);
        assertEquals(15L, entry.getPriceTenths());
        assertEquals(-1, entry.getStock());
        assertEquals(0, entry.getWeight());
        assertTrue(play.run("Steve /shop clear 2").contains("Cleared shop slot 2."));
        assertNull(ShopData.get(play.host.getServer()).getPoolEntry(1));
    }

    @Test
    void reloadRollsTheOffersInPoolOrderWhenWeightsAreOff() {
        Play play = new Play(Play.world(world, "activeOfferCount = 2\nuseWeightedSelection = false"), "Steve:op");
        // The unweighted roll takes filled slots in pool order: 2 (bread, still included at weight
        // 0), then 5 (diamond). It stops at the count of 2, which leaves the pearl in 9 out.
        play.run("Steve hold minecraft:diamond", "Steve /shop setitem 5", "Steve hold minecraft:bread", "Steve /shop setitem 2",
                "Steve /shop setweight 2 0", "Steve hold minecraft:ender_pearl", "Steve /shop setitem 9");
        assertTrue(play.run("Steve /shop reload").contains("Reloaded shop NPC stock. Active offers: 2."));
        ShopData data = ShopData.get(play.host.getServer());
        assertEquals("1 Bread", data.getActiveEntry(0).getItemTemplate().toString());
        assertEquals("1 Diamond", data.getActiveEntry(1).getItemTemplate().toString());
        assertNull(data.getActiveEntry(2));
    }

    @Test
    void weightedRollLeavesOutZeroWeightsDrawsNoEntryTwiceAndIsCapped() {
        // The Play only makes the config read as a count of 2, weighted.
        new Play(Play.world(world, "activeOfferCount = 2\nuseWeightedSelection = true"), "Steve");
        for (int seed = 0; seed < 20; seed++) {
            // For each of 20 seeds, pool(5, 0, 1, 30) yields two distinct offers and never the
            // zero-weight bread.
            ShopData data = pool(5, 0, 1, 30);
            data.rollActiveOffers(new RandomSource(seed));
            assertEquals(2, data.getActiveEntryCount());
            Set<String> drawn = new HashSet<>();
            for (int slot = 0; slot < 2; slot++) {
                drawn.add(data.getActiveEntry(slot).getItemTemplate().toString());
            }
            assertEquals(2, drawn.size());
            assertFalse(drawn.contains("1 Bread"));
        }
        // With a count of -1, pool(5, 0, 1) yields its two entries of nonzero weight.
        new Play(Play.world(world, "activeOfferCount = -1\nuseWeightedSelection = true"), "Steve");
        ShopData data = pool(5, 0, 1);
        data.rollActiveOffers(new RandomSource(1));
        assertEquals(2, data.getActiveEntryCount());
    }

    @Test
    void finiteStockRunsOutAndInfiniteNeverDoes() {
        new Play(Play.world(world, "useWeightedSelection = false"), "Steve");
        // Offer 0 is the diamond, whose pool stock was set to 1 before rolling.
        ShopData data = pool(1, 1);
        data.getPoolEntry(0).setStock(1);
        data.rollActiveOffers(new RandomSource(0));
        // The first decrement succeeds and the second fails, yet the pool entry still reads 1, so
        // the offer keeps its own stock.
        assertTrue(data.decrementActiveStock(0));
        assertFalse(data.decrementActiveStock(0));
        assertEquals(1, data.getPoolEntry(0).getStock());
        // The bread offer at stock -1 takes every decrement and stays -1.
        for (int i = 0; i < 3; i++) {
            assertTrue(data.decrementActiveStock(1));
        }
        assertEquals(-1, data.getActiveEntry(1).getStock());
    }

    @Test
    void thePoolAndOffersRoundTripAndOlderSavesLoadTheirSlots() {
        new Play(Play.world(world, "useWeightedSelection = false"), "Steve");
        // Index 0 (weight 7) and index 2 (bread, weight 0, stock 4) round-trip through a saved
        // tag.
        ShopData data = pool(7, 0);
        data.getPoolEntry(2).setStock(4);
        data.rollActiveOffers(new RandomSource(0));
        ShopData loaded = ShopData.load(data.m_7176_(new CompoundTag()));
        assertEquals(2, loaded.getActiveEntryCount());
        assertEquals(4, loaded.getPoolEntry(2).getStock());
        assertEquals(0, loaded.getPoolEntry(2).getWeight());
        assertEquals(7, loaded.getActiveEntry(0).getWeight());
        // A tag holding the pool list only under the key slots loads the pool, with no active
        // offers.
        CompoundTag older = new CompoundTag();
        older.m_128365_("slots", data.m_7176_(new CompoundTag()).m_128437_("pool_slots", 10));
        ShopData old = ShopData.load(older);
        assertEquals("1 Bread", old.getPoolEntry(2).getItemTemplate().toString());
        assertEquals(0, old.getActiveEntryCount());
        // An entry with an item but no weight loads with ShopEntry.DEFAULT_WEIGHT.
        CompoundTag noWeight = new CompoundTag();
        ListTag list = new ListTag();
        CompoundTag slot = new CompoundTag();
        slot.m_128405_("slot", 3);
        CompoundTag entry = new CompoundTag();
        entry.m_128365_("item", data.getPoolEntry(0).save().m_128469_("item"));
        slot.m_128365_("entry", entry);
        list.add(slot);
        noWeight.m_128365_("pool_slots", list);
        assertEquals(ShopEntry.DEFAULT_WEIGHT, ShopData.load(noWeight).getPoolEntry(3).getWeight());
    }
}
