// Stand-in for Minecraft 1.20.1's ServerPlayer (stubs/: the game can't be had here): the server's player;
// what it is sent reaches its client's player.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private Minecraft client;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level, name, permissionLevel);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public Minecraft getClient() {
        return client;
    }

    public void setClient(Minecraft client) {
        this.client = client;
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** Closes the open menu on the server: a carried stack goes back to the inventory. */
    public void closeContainer() {
        if (f_36096_ != null) {
            f_36096_.removed(this);
            // Leaves no menu open; the game falls back to the inventory menu, never null.
            f_36096_ = null;
        }
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        client.player.m_5661_(message, actionBar);
    }

    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        client.player.m_6330_(sound, source, volume, pitch);
    }
}
