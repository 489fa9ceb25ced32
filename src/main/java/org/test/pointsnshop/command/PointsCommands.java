/*
 * Registers the /points command tree and turns each subcommand into a read or write on the
 * per-server PlayerPointsData store, keyed by the target player's UUID. Amounts travel as long
 * counts of tenths, and DecimalAmount handles both parsing and display. Every write handler parses
 * its text amount before touching the store, so if parsing throws, no balance changes. The bare
 * balance branch reports on the source's own player, while the player-argument balance form and
 * the set, add and remove branches sit behind the level 2 requires predicate. Each handler returns
 * 1 as its Brigadier result on success.
 */
package org.test.pointsnshop.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.test.pointsnshop.data.PlayerPointsData;
import org.test.pointsnshop.util.DecimalAmount;

public final class PointsCommands {
    /**
     * Thrown by removePoints when the stored balance is smaller than the requested amount, so this
     * command refuses the removal instead of going below zero.
     */
    private static final SimpleCommandExceptionType NOT_ENOUGH_POINTS = new SimpleCommandExceptionType(Component.m_237113_("Target does not have enough points."));

    private PointsCommands() {
    }

    /**
     * The amount arguments use StringArgumentType.word, so a decimal such as 2.5 arrives as one
     * unquoted token and is parsed into tenths by the handlers rather than by Brigadier. The
     * requires predicate on a node hides that branch and everything below it from sources that
     * fail the level 2 check.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("points")
                .then(Commands.m_82127_("balance")
                        .executes(context -> showBalance(context.getSource(), context.getSource().m_81375_()))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .requires(source -> source.m_6761_(2))
                                .executes(context -> showBalance(context.getSource(), EntityArgument.m_91474_(context, "player")))))
                .then(Commands.m_82127_("set")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("amount", StringArgumentType.word())
                                        .executes(context -> setPoints(context.getSource(), EntityArgument.m_91474_(context, "player"), StringArgumentType.getString(context, "amount"))))))
                .then(Commands.m_82127_("add")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("amount", StringArgumentType.word())
                                        .executes(context -> addPoints(context.getSource(), EntityArgument.m_91474_(context, "player"), StringArgumentType.getString(context, "amount"))))))
                .then(Commands.m_82127_("remove")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("amount", StringArgumentType.word())
                                        .executes(context -> removePoints(context.getSource(), EntityArgument.m_91474_(context, "player"), StringArgumentType.getString(context, "amount")))))));
    }

    /**
     * Only reads the store. The stored tenths are turned back into a decimal string by
     * DecimalAmount.formatTenths for the aqua feedback line.
     */
    private static int showBalance(CommandSourceStack source, ServerPlayer target) {
        long pointsTenths = PlayerPointsData.get(source.m_81377_()).getPointsTenths(target.m_20148_());
        source.m_288197_(() -> Component.m_237113_(target.m_7755_().getString() + " has " + DecimalAmount.formatTenths(pointsTenths) + " points.")
                .m_130940_(ChatFormatting.AQUA), false);
        return 1;
    }

    /**
     * Overwrites the balance with the parsed amount, whatever it was before.
     */
    private static int setPoints(CommandSourceStack source, ServerPlayer target, String rawAmount) throws CommandSyntaxException {
        long amountTenths = DecimalAmount.parseNonNegativeTenths(rawAmount);
        PlayerPointsData.get(source.m_81377_()).setPointsTenths(target.m_20148_(), amountTenths);
        source.m_288197_(() -> Component.m_237113_("Set " + target.m_7755_().getString() + " to " + DecimalAmount.formatTenths(amountTenths) + " points."), true);
        return 1;
    }

    private static int addPoints(CommandSourceStack source, ServerPlayer target, String rawAmount) throws CommandSyntaxException {
        long amountTenths = DecimalAmount.parseNonNegativeTenths(rawAmount);
        // addPointsTenths returns the balance after the change, and that value is used directly in
        // the feedback instead of reading the store again.
        long next = PlayerPointsData.get(source.m_81377_()).addPointsTenths(target.m_20148_(), amountTenths);
        source.m_288197_(() -> Component.m_237113_("Added " + DecimalAmount.formatTenths(amountTenths) + " points to " + target.m_7755_().getString() + ". New balance: " + DecimalAmount.formatTenths(next)), true);
        return 1;
    }

    /**
     * Checks the current balance against the amount before writing. For example, with 30 tenths
     * stored, a request of 50 tenths throws NOT_ENOUGH_POINTS and nothing is written. A request of
     * 20 tenths passes the check and leaves 10.
     */
    private static int removePoints(CommandSourceStack source, ServerPlayer target, String rawAmount) throws CommandSyntaxException {
        long amountTenths = DecimalAmount.parseNonNegativeTenths(rawAmount);
        PlayerPointsData data = PlayerPointsData.get(source.m_81377_());
        long current = data.getPointsTenths(target.m_20148_());
        if (current < amountTenths) {
            throw NOT_ENOUGH_POINTS.create();
        }

        // Removal reuses addPointsTenths with the negated amount. This is only reached after the
        // check above, so the delta never exceeds the current balance.
        long next = data.addPointsTenths(target.m_20148_(), -amountTenths);
        source.m_288197_(() -> Component.m_237113_("Removed " + DecimalAmount.formatTenths(amountTenths) + " points from " + target.m_7755_().getString() + ". New balance: " + DecimalAmount.formatTenths(next)), true);
        return 1;
    }
}
