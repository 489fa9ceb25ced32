/*
 * Holds two 54-slot grids: a pool of configured offers and an active grid that players buy from.
 * rollActiveOffers rebuilds the active grid from copies of pool entries, using the configured
 * offer count and selection mode. decrementActiveStock spends stock on those copies only, and load
 * and m_7176_ persist both grids as sparse lists indexed by slot. Each mutator here calls m_77762_
 * after changing state, and markDirty lets callers make the same call after editing an entry they
 * fetched.
 */
package org.test.pointsnshop.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.saveddata.SavedData;

import org.test.pointsnshop.config.ShopServerConfig;

public class ShopData extends SavedData {

    public static final int ACTIVE_BASE_ROWS = 3;
    public static final int ACTIVE_EXPANDED_ROWS = 6;
    public static final int POOL_ROWS = 6;
    /**
     * The three-row base view has 27 slots, while the expanded active grid and the pool each have
     * 54.
     */
    public static final int ACTIVE_BASE_SLOT_COUNT = ACTIVE_BASE_ROWS * 9;
    public static final int ACTIVE_SLOT_COUNT = ACTIVE_EXPANDED_ROWS * 9;
    public static final int POOL_SLOT_COUNT = POOL_ROWS * 9;

    private static final String DATA_NAME = "pointsnshop_shop_data";

    /**
     * Null marks an empty slot, and each index matches the "slot" value written on save.
     */
    private final ShopEntry[] poolEntries = new ShopEntry[POOL_SLOT_COUNT];
    /**
     * Active entries are copies, never the pool's own objects, so selling from them leaves the
     * pool's stock unchanged.
     */
    private final ShopEntry[] activeEntries = new ShopEntry[ACTIVE_SLOT_COUNT];

    public static ShopData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                ShopData::load,
                ShopData::new,
                DATA_NAME
        );
    }

    public static ShopData load(CompoundTag tag) {
        ShopData data = new ShopData();
        loadEntries(tag, "pool_slots", data.poolEntries, POOL_SLOT_COUNT);
        loadEntries(tag, "active_slots", data.activeEntries, ACTIVE_SLOT_COUNT);

        // 9 = list tag type; older saves kept the pool under "slots"
        if (!tag.m_128425_("pool_slots", 9) && tag.m_128425_("slots", 9)) {
            loadEntries(tag, "slots", data.poolEntries, POOL_SLOT_COUNT);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128365_("pool_slots", saveEntries(poolEntries, POOL_SLOT_COUNT));
        tag.m_128365_("active_slots", saveEntries(activeEntries, ACTIVE_SLOT_COUNT));
        return tag;
    }

    /**
     * Out-of-range slots read as null, and writes to them are ignored; the other slot accessors
     * follow the same rule.
     */
    public ShopEntry getPoolEntry(int slot) {
        if (slot < 0 || slot >= POOL_SLOT_COUNT) {
            return null;
        }
        return poolEntries[slot];
    }

    public void setPoolEntry(int slot, ShopEntry entry) {
        if (slot < 0 || slot >= POOL_SLOT_COUNT) {
            return;
        }
        poolEntries[slot] = entry;
        m_77762_();
    }

    public void clearPoolEntry(int slot) {
        if (slot < 0 || slot >= POOL_SLOT_COUNT) {
            return;
        }
        poolEntries[slot] = null;
        m_77762_();
    }

    public ShopEntry getActiveEntry(int slot) {
        if (slot < 0 || slot >= ACTIVE_SLOT_COUNT) {
            return null;
        }
        return activeEntries[slot];
    }

    /**
     * Returns whether one unit may be sold. A stock of -1 means unlimited and is never
     * decremented, 0 means sold out, and any other stock drops by one. An empty slot returns
     * false.
     */
    public boolean decrementActiveStock(int slot) {
        ShopEntry entry = getActiveEntry(slot);
        if (entry == null) {
            return false;
        }
        if (entry.getStock() < 0) {
            return true;
        }
        if (entry.getStock() == 0) {
            return false;
        }

        entry.setStock(entry.getStock() - 1);
        m_77762_();
        return true;
    }

    public void rollActiveOffers(RandomSource random) {
        // Every roll starts from an empty active grid, so slots past the new count stay null.
        clearActiveOffersInternal();

        int configuredCount = ShopServerConfig.getActiveOfferCount();
        // A config of -1 expands to all 54 slots; a config of 8 fills at most slots 0 to 7.
        int desiredCount = configuredCount < 0 ? ACTIVE_SLOT_COUNT : Math.min(configuredCount, ACTIVE_SLOT_COUNT);
        boolean weightedSelection = ShopServerConfig.useWeightedSelection();

        // This mode uses no randomness and ignores weight. It copies the first desiredCount pool
        // entries, in slot order, into active slots 0, 1, 2 and so on, skipping nulls and entries
        // whose template's m_41619_ returns true. Entries with weight 0 can therefore appear.
        if (!weightedSelection) {
            int slot = 0;
            for (ShopEntry entry : poolEntries) {
                if (entry == null || entry.getItemTemplate().m_41619_()) {
                    continue;
                }
                if (slot >= desiredCount) {
                    break;
                }
                activeEntries[slot++] = entry.copy();
            }
            m_77762_();
            return;
        }

        // Only entries with positive weight enter the list, so the total weight stays above zero
        // while the list is non-empty.
        List<ShopEntry> pool = new ArrayList<>();
        for (ShopEntry entry : poolEntries) {
            if (entry == null || entry.getWeight() <= 0 || entry.getItemTemplate().m_41619_()) {
                continue;
            }
            pool.add(entry.copy());
        }

        // Draws without replacement: each pick is removed and the total is recomputed. With
        // weights 10, 5 and 5 the total is 20; a roll of 12 passes the cumulative 10, stops at 15
        // and picks index 1, and the next draw has a total of 10 over the remaining two.
        for (int slot = 0, count = Math.min(desiredCount, pool.size()); slot < count; slot++) {
            int totalWeight = 0;
            for (ShopEntry candidate : pool) {
                totalWeight += Math.max(0, candidate.getWeight());
            }
            if (totalWeight <= 0) {
                break;
            }

            int roll = random.m_188503_(totalWeight);
            int cumulative = 0;
            int selectedIndex = 0;
            for (int i = 0; i < pool.size(); i++) {
                cumulative += Math.max(0, pool.get(i).getWeight());
                if (roll < cumulative) {
                    selectedIndex = i;
                    break;
                }
            }

            // The list already holds copies, and this copies again before storing the entry in the
            // active grid.
            activeEntries[slot] = pool.remove(selectedIndex).copy();
        }

        m_77762_();
    }

    public void clearActiveOffers() {
        clearActiveOffersInternal();
        m_77762_();
    }

    public void markDirty() {
        m_77762_();
    }

    public int getActiveEntryCount() {
        int count = 0;
        for (ShopEntry entry : activeEntries) {
            if (entry != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Offer counts from 0 to 27 fit the three base rows, while -1 and counts from 28 to 54 need
     * six; for example, 8 gives 3 rows and 30 gives 6.
     */
    public static int getConfiguredActiveRows() {
        int configuredCount = ShopServerConfig.getActiveOfferCount();
        return configuredCount >= 0 && configuredCount <= ACTIVE_BASE_SLOT_COUNT ? ACTIVE_BASE_ROWS : ACTIVE_EXPANDED_ROWS;
    }

    /**
     * Slots outside 0 to maxSlotCount-1 or without an "entry" compound are skipped, and slots
     * missing from the list keep their current value, which is null on a fresh instance.
     */
    private static void loadEntries(CompoundTag rootTag, String key, ShopEntry[] target, int maxSlotCount) {
        // 10 = compound tag type
        ListTag listTag = rootTag.m_128437_(key, 10);
        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag slotTag = listTag.m_128728_(i);
            int slot = slotTag.m_128451_("slot");
            if (slot < 0 || slot >= maxSlotCount || !slotTag.m_128425_("entry", 10)) {
                continue;
            }
            target[slot] = ShopEntry.load(slotTag.m_128469_("entry"));
        }
    }

    /**
     * Writes only occupied slots, each with its index, so load restores the same sparse layout.
     */
    private static ListTag saveEntries(ShopEntry[] source, int slotCount) {
        ListTag listTag = new ListTag();
        for (int slot = 0; slot < slotCount; slot++) {
            ShopEntry entry = source[slot];
            if (entry == null) {
                continue;
            }

            CompoundTag slotTag = new CompoundTag();
            slotTag.m_128405_("slot", slot);
            slotTag.m_128365_("entry", entry.save());
            listTag.add(slotTag);
        }
        return listTag;
    }

    /**
     * Does not call m_77762_ itself; clearActiveOffers and rollActiveOffers make that call after
     * using it.
     */
    private void clearActiveOffersInternal() {
        for (int i = 0; i < ACTIVE_SLOT_COUNT; i++) {
            activeEntries[i] = null;
        }
    }
}
