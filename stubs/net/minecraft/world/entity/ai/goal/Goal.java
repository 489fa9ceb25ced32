// Stand-in for Minecraft 1.20.1's Goal (stubs/: the game can't be had here; goals are recorded, not run).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
