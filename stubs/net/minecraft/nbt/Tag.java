// Stand-in for Minecraft 1.20.1's Tag (stubs/: the game can't be had here).
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    byte getId();

    Tag copy();
}
