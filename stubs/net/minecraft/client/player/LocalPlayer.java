// Stand-in for Minecraft 1.20.1's LocalPlayer (stubs/: the game can't be had here): the client's player; what
// it is shown (chat, action bar, sounds) is printed as text.
package net.minecraft.client.player;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    private final PrintStream out;

    public LocalPlayer(Level level, String name, int permissionLevel, PrintStream out) {
        super(level, name, permissionLevel);
        this.out = out;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        out.println("[" + m_7755_().getString() + "] " + (actionBar ? "action bar: " : "chat: ") + message.getString());
    }

    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        out.println("[" + m_7755_().getString() + "] sound: " + sound.location() + " (" + source + ", " + volume + ", " + pitch + ")");
    }
}
