// Stand-in for Minecraft 1.20.1's Attribute (stubs/: the game can't be had here).
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
