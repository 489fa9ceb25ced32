// Stand-in for Minecraft 1.20.1's MobCategory (stubs/: the game can't be had here).
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE, MISC
}
