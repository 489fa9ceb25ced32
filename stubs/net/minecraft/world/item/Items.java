// Stand-in for Minecraft 1.20.1's Items (stubs/: the game can't be had here): a few vanilla items, by id.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public final class Items {
    private static final Map<String, Item> BY_ID = new HashMap<>();
    public static final Item DIAMOND = register("minecraft:diamond", 64);
    public static final Item BREAD = register("minecraft:bread", 64);
    public static final Item ENDER_PEARL = register("minecraft:ender_pearl", 16);
    public static final Item DIAMOND_SWORD = register("minecraft:diamond_sword", 1);

    private Items() {
    }

    private static Item register(String id, int maxStackSize) {
        Item item = new Item(id, maxStackSize);
        BY_ID.put(id, item);
        return item;
    }

    /** The item of that id, or null. */
    public static Item byId(String id) {
        return BY_ID.get(id);
    }
}
