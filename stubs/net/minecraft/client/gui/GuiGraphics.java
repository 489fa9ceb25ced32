// Stand-in for Minecraft 1.20.1's GuiGraphics (stubs/: the game can't be had here): what is drawn is printed as
// text (each string, each tooltip line, each non-empty slot); fills and gradients are not drawn.
package net.minecraft.client.gui;

import java.io.PrintStream;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

public class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    /** Not drawn: the stand-in shows no pixels. */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    /** Not drawn: the stand-in shows no pixels. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        out.println("  text: " + text.getString());
        return x + font.m_92852_(text);
    }

    public void m_280677_(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        out.println("  tooltip:");
        lines.forEach(line -> out.println("    " + line.getString()));
    }

    public void renderSlot(Slot slot) {
        out.println("  slot " + slot.f_40219_ + ": " + slot.m_7993_());
    }
}
