// Stand-in for Minecraft 1.20.1's Mth (stubs/: the game can't be had here).
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /**
     * This is the exact atan2, while the game's is a close approximation.
     */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }
}
