// Stand-in for Minecraft 1.20.1's Item (stubs/: the game can't be had here): an id and a max stack size.
package net.minecraft.world.item;

public class Item {
    private final String id;
    private final int maxStackSize;

    public Item(String id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
    }

    public String getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** "minecraft:ender_pearl" is named "Ender Pearl". */
    public String getName() {
        StringBuilder name = new StringBuilder();
        for (String word : id.substring(id.indexOf(':') + 1).split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
