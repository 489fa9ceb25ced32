// Stand-in for Minecraft 1.20.1's ClickType (stubs/: the game can't be had here).
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP, THROW
}
