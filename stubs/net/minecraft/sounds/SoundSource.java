// Stand-in for Minecraft 1.20.1's SoundSource (stubs/: the game can't be had here).
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, RECORDS, PLAYERS
}
