// Stand-in for Minecraft 1.20.1's CommandSourceStack (stubs/: the game can't be had here): who runs a command
// (a player, or the console at the world spawn), with its permission level and position.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final String name;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel, String name) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.name = name;
    }

    public static CommandSourceStack forPlayer(ServerPlayer player) {
        return new CommandSourceStack(player.m_20194_(), player, player.getPermissionLevel(), player.m_7755_().getString());
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw CommandSyntaxException.of("A player is required to run this command here");
        }
        return player;
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public ServerLevel m_81372_() {
        return player != null ? player.m_284548_() : server.m_129783_();
    }

    /**
     * Worked out on each call from the player's live position, or (0, 64, 0) without a player;
     * Minecraft's source keeps the position it was made with.
     */
    public Vec3 getPosition() {
        return player != null ? new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()) : new Vec3(0.0, 64.0, 0.0);
    }

    /**
     * Only the server log gets the broadcast; Minecraft also sends it to the other operators
     * online.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        Component text = message.get();
        show(text);
        if (broadcastToAdmins) {
            server.log(name, text);
        }
    }

    public void sendFailure(Component message) {
        show(Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED));
    }

    private void show(Component message) {
        if (player != null) {
            player.m_5661_(message, false);
        } else {
            server.sendToConsole(message);
        }
    }
}
