// Stand-in for Minecraft 1.20.1's ChatFormatting (stubs/: the game can't be had here).
package net.minecraft;

public enum ChatFormatting {
    BLUE, AQUA, RED, GREEN, YELLOW, GOLD, LIGHT_PURPLE, GRAY, BOLD
}
