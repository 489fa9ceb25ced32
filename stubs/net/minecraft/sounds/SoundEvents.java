// Stand-in for Minecraft 1.20.1's SoundEvents (stubs/: the game can't be had here). Which sounds the two
// fields the mod plays are is not known here, so each is named after its field.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12652_ = new SoundEvent(ResourceLocation.parse("f_12652_"));
    public static final SoundEvent f_144052_ = new SoundEvent(ResourceLocation.parse("f_144052_"));

    private SoundEvents() {
    }
}
