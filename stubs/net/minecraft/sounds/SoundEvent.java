// Stand-in for Minecraft 1.20.1's SoundEvent (stubs/: the game can't be had here; sounds are reported as text).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
