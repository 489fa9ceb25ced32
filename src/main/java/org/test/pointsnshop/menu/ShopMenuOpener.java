/*
 * Opens the shop container screen for a server player, showing the full pool layout in edit mode
 * and the configured number of active rows otherwise. The edit flag and row count go both to the
 * server-side ShopMenu and into the screen-open buffer, so each side builds its menu from the same
 * values.
 */
package org.test.pointsnshop.menu;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkHooks;

import org.test.pointsnshop.data.ShopData;

public final class ShopMenuOpener {
    public static final Component SHOP_TITLE = Component.m_237113_("Kaito Verel")
            .m_130944_(ChatFormatting.BLUE, ChatFormatting.BOLD);

    private ShopMenuOpener() {
    }

    public static void open(ServerPlayer player, boolean editMode) {
        int displayRows = editMode ? ShopData.POOL_ROWS : ShopData.getConfiguredActiveRows();
        // A sound is played to the player before the screen opens.
        player.m_6330_(SoundEvents.f_12652_, SoundSource.MASTER, 1.0F, 1.0F);
        NetworkHooks.openScreen(player,
                new SimpleMenuProvider((containerId, inventory, ignored) -> new ShopMenu(containerId, inventory, editMode, displayRows), SHOP_TITLE),
                buffer -> {
                    // The boolean is written before the row count, and any reader of this buffer
                    // must consume them in that order.
                    buffer.writeBoolean(editMode);
                    buffer.m_130130_(displayRows);
                });
    }
}
