// Stand-in for Minecraft 1.20.1's MultiPlayerGameMode (stubs/: the game can't be had here; no network): what
// the client sends reaches the server's menu when the container id matches, which then syncs back.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final ServerPlayer serverPlayer;

    public MultiPlayerGameMode(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void m_105208_(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverPlayer.f_36096_;
        // Calls the server menu directly, skipping the game's stillValid check.
        if (menu != null && menu.f_38840_ == containerId) {
            menu.m_6366_(serverPlayer, buttonId);
            menu.m_38946_();
        }
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType) {
        AbstractContainerMenu menu = serverPlayer.f_36096_;
        if (menu != null && menu.f_38840_ == containerId) {
            menu.m_150399_(slotId, button, clickType, serverPlayer);
            menu.m_38946_();
        }
    }

    public void handleContainerClose() {
        serverPlayer.closeContainer();
    }
}
