/*
 * Registers the /shop command tree, which lets sources passing the level 2 check open the shop
 * menu, toggle a per-player edit mode and edit the numbered pool slots held in the per-server
 * ShopData. Users type slot numbers from 1 to ShopData.POOL_SLOT_COUNT, and each one is shifted
 * down by one before any handler runs, so handlers and ShopData work with zero-based slots while
 * feedback adds the one back. Price, stock and weight edits change the existing ShopEntry in place
 * and then call data.markDirty(), whereas setting an item or clearing a slot goes through
 * ShopData's own setPoolEntry or clearPoolEntry. The reload branch re-rolls the active offers and
 * refreshes every open ShopMenu.
 */
package org.test.pointsnshop.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.test.pointsnshop.data.ShopData;
import org.test.pointsnshop.data.ShopEntry;
import org.test.pointsnshop.menu.ShopEditState;
import org.test.pointsnshop.menu.ShopMenu;
import org.test.pointsnshop.menu.ShopMenuOpener;
import org.test.pointsnshop.util.DecimalAmount;

public final class ShopCommands {
    private static final SimpleCommandExceptionType REQUIRES_PLAYER = new SimpleCommandExceptionType(Component.m_237113_("This command requires a player."));
    private static final SimpleCommandExceptionType EMPTY_HAND = new SimpleCommandExceptionType(Component.m_237113_("Hold an item in your main hand."));
    /**
     * Raised by setPrice, setStock and setWeight, which only edit an existing entry and never
     * create one. An empty slot must first be filled with setitem.
     */
    private static final SimpleCommandExceptionType SLOT_EMPTY = new SimpleCommandExceptionType(Component.m_237113_("That shop slot is empty."));

    private ShopCommands() {
    }

    /**
     * Every branch carries the level 2 requires predicate. The setstock amount is limited by its
     * argument type to -1 through 1,000,000, so -1 is the only negative stock that can reach
     * setStock. The setweight value is limited to 0 through 1,000,000.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("shop")
                .then(Commands.m_82127_("open")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> openSelf(context.getSource()))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(context -> openPlayer(context.getSource(), EntityArgument.m_91474_(context, "player")))))
                .then(Commands.m_82127_("edit")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> toggleEditMode(context.getSource())))
                .then(Commands.m_82127_("setitem")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("slot", IntegerArgumentType.integer(1, ShopData.POOL_SLOT_COUNT))
                                .executes(context -> setItemFromHand(context.getSource(), IntegerArgumentType.getInteger(context, "slot") - 1))))
                .then(Commands.m_82127_("setprice")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("slot", IntegerArgumentType.integer(1, ShopData.POOL_SLOT_COUNT))
                                .then(Commands.m_82129_("amount", StringArgumentType.word())
                                        .executes(context -> setPrice(context.getSource(), IntegerArgumentType.getInteger(context, "slot") - 1, StringArgumentType.getString(context, "amount"))))))
                .then(Commands.m_82127_("setstock")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("slot", IntegerArgumentType.integer(1, ShopData.POOL_SLOT_COUNT))
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(-1, 1_000_000))
                                        .executes(context -> setStock(context.getSource(), IntegerArgumentType.getInteger(context, "slot") - 1, IntegerArgumentType.getInteger(context, "amount"))))))
                .then(Commands.m_82127_("setweight")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("slot", IntegerArgumentType.integer(1, ShopData.POOL_SLOT_COUNT))
                                .then(Commands.m_82129_("weight", IntegerArgumentType.integer(0, 1_000_000))
                                        .executes(context -> setWeight(context.getSource(), IntegerArgumentType.getInteger(context, "slot") - 1, IntegerArgumentType.getInteger(context, "weight"))))))
                .then(Commands.m_82127_("clear")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("slot", IntegerArgumentType.integer(1, ShopData.POOL_SLOT_COUNT))
                                .executes(context -> clearSlot(context.getSource(), IntegerArgumentType.getInteger(context, "slot") - 1))))
                .then(Commands.m_82127_("reload")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> reloadActiveStock(context.getSource()))));
    }

    /**
     * Non-player sources such as the console get a null player here and receive REQUIRES_PLAYER. A
     * player always gets the menu in normal, non-edit mode.
     */
    private static int openSelf(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_230896_();
        if (player == null) {
            throw REQUIRES_PLAYER.create();
        }

        ShopMenuOpener.open(player, false);
        return 1;
    }

    /**
     * Opens the menu on the target's side in normal mode and reports to the source who ran the
     * command.
     */
    private static int openPlayer(CommandSourceStack source, ServerPlayer target) {
        ShopMenuOpener.open(target, false);
        source.m_288197_(() -> Component.m_237113_("Opened shop for " + target.m_7755_().getString() + "."), true);
        return 1;
    }

    private static int toggleEditMode(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_230896_();
        if (player == null) {
            throw REQUIRES_PLAYER.create();
        }

        // toggle flips the stored edit flag for this UUID, and its result is treated as the new
        // state. That one value chooses the mode the menu reopens in as well as the green or red
        // feedback, so the menu and the message always agree.
        boolean editEnabled = ShopEditState.toggle(player.m_20148_());
        ShopMenuOpener.open(player, editEnabled);
        source.m_288197_(() -> Component.m_237113_(editEnabled ? "Shop edit mode enabled." : "Shop edit mode disabled.")
                .m_130940_(editEnabled ? ChatFormatting.GREEN : ChatFormatting.RED), false);
        return 1;
    }

    /**
     * An existing entry keeps its price, stock and weight, and only its item template is replaced.
     * An empty slot starts with a price of 10 tenths, a stock of -1 (shown as infinite by
     * setStock) and ShopEntry.DEFAULT_WEIGHT.
     */
    private static int setItemFromHand(CommandSourceStack source, int slot) throws CommandSyntaxException {
        ServerPlayer player = source.m_230896_();
        if (player == null) {
            throw REQUIRES_PLAYER.create();
        }

        ItemStack held = player.m_21205_();
        if (held.m_41619_()) {
            throw EMPTY_HAND.create();
        }

        ShopData data = ShopData.get(source.m_81377_());
        ShopEntry existing = data.getPoolEntry(slot);
        long priceTenths = existing != null ? existing.getPriceTenths() : 10L;
        int stock = existing != null ? existing.getStock() : -1;
        int weight = existing != null ? existing.getWeight() : ShopEntry.DEFAULT_WEIGHT;

        // The template's count is forced to 1, so the slot describes a single item whatever the
        // held stack size is. For example, holding 64 items still stores a one-item template.
        ItemStack template = held.m_41777_();
        template.m_41764_(1);
        data.setPoolEntry(slot, new ShopEntry(template, priceTenths, stock, weight));
        source.m_288197_(() -> Component.m_237113_("Set slot " + (slot + 1) + " item to " + held.m_41786_().getString() + "."), true);
        return 1;
    }

    /**
     * The price is parsed before the slot lookup, so a malformed amount fails even when the slot
     * is empty.
     */
    private static int setPrice(CommandSourceStack source, int slot, String rawAmount) throws CommandSyntaxException {
        long priceTenths = DecimalAmount.parseNonNegativeTenths(rawAmount);
        ShopData data = ShopData.get(source.m_81377_());
        ShopEntry entry = data.getPoolEntry(slot);
        if (entry == null) {
            throw SLOT_EMPTY.create();
        }

        entry.setPriceTenths(priceTenths);
        // The entry was changed in place, so the store is flagged here. Without this, ShopData
        // would not be told about the edit.
        data.markDirty();
        source.m_288197_(() -> Component.m_237113_("Set slot " + (slot + 1) + " price to " + DecimalAmount.formatTenths(priceTenths) + " points."), true);
        return 1;
    }

    private static int setStock(CommandSourceStack source, int slot, int stock) throws CommandSyntaxException {
        ShopData data = ShopData.get(source.m_81377_());
        ShopEntry entry = data.getPoolEntry(slot);
        if (entry == null) {
            throw SLOT_EMPTY.create();
        }

        entry.setStock(stock);
        data.markDirty();
        // Any negative stock is reported as infinite. Because of the argument range, that only
        // happens for -1.
        String stockText = stock < 0 ? "infinite" : Integer.toString(stock);
        source.m_288197_(() -> Component.m_237113_("Set slot " + (slot + 1) + " stock to " + stockText + "."), true);
        return 1;
    }

    /**
     * Has no empty check, unlike the other slot editors, so clearing an already empty slot still
     * reports success.
     */
    private static int clearSlot(CommandSourceStack source, int slot) {
        ShopData.get(source.m_81377_()).clearPoolEntry(slot);
        source.m_288197_(() -> Component.m_237113_("Cleared shop slot " + (slot + 1) + "."), true);
        return 1;
    }

    private static int setWeight(CommandSourceStack source, int slot, int weight) throws CommandSyntaxException {
        ShopData data = ShopData.get(source.m_81377_());
        ShopEntry entry = data.getPoolEntry(slot);
        if (entry == null) {
            throw SLOT_EMPTY.create();
        }

        // A weight of 0 is accepted by the argument range and stored as-is.
        entry.setWeight(weight);
        data.markDirty();
        source.m_288197_(() -> Component.m_237113_("Set slot " + (slot + 1) + " weight to " + weight + "."), true);
        return 1;
    }

    /**
     * Re-rolls the active offers from ShopData's pool using the source level's random source. It
     * then walks every online player whose open menu is a ShopMenu and has that menu reload its
     * visible entries, so open menus stop showing the old offers. The command result is the number
     * of active offers after the roll, which is 0 when none are active.
     */
    private static int reloadActiveStock(CommandSourceStack source) {
        ShopData data = ShopData.get(source.m_81377_());
        data.rollActiveOffers(source.m_81372_().m_213780_());
        for (ServerPlayer player : source.m_81377_().m_6846_().m_11314_()) {
            if (player.f_36096_ instanceof ShopMenu shopMenu) {
                shopMenu.reloadVisibleEntriesFromData();
            }
        }

        int activeOffers = data.getActiveEntryCount();
        source.m_288197_(() -> Component.m_237113_("Reloaded shop NPC stock. Active offers: " + activeOffers + "."), true);
        return activeOffers;
    }
}
