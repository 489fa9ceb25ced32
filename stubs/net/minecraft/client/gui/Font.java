// Stand-in for Minecraft 1.20.1's Font (stubs/: the game can't be had here): a fixed width per character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public static final int CHARACTER_WIDTH = 6;

    public int m_92852_(Component text) {
        // Every character counts 6 pixels; Minecraft measures each glyph.
        return text.getString().length() * CHARACTER_WIDTH;
    }
}
