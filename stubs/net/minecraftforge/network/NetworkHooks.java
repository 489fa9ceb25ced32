// Stand-in for Forge 47's NetworkHooks (stubs/: Forge is served by no registry here; no network): opens the
// server menu, writes the extra data into a FriendlyByteBuf, builds the client's menu from those bytes through
// the menu type, opens its registered screen on the player's client and syncs the two.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        player.closeContainer();
        int containerId = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.createMenu(containerId, player.m_150109_(), player);
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        // Unlike Forge, which throws when the extra data exceeds 32600 bytes, this stub sets no
        // size limit.
        extraDataWriter.accept(buffer);
        player.f_36096_ = menu;
        Minecraft client = player.getClient();
        AbstractContainerMenu clientMenu = menu.getType().create(containerId, client.player.m_150109_(), buffer);
        menu.setRemote(clientMenu);
        client.openMenu(clientMenu, provider.getDisplayName());
        menu.m_38946_();
    }
}
