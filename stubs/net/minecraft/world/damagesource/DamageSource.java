// Stand-in for Minecraft 1.20.1's DamageSource (stubs/: the game can't be had here): the kind of damage.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
