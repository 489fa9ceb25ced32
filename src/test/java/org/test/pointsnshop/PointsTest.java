/*
 * Covers the balance, set, add and remove subcommands of /points as typed by an operator, a plain
 * player and the console. It also covers how DecimalAmount parses and formats amounts in tenths,
 * and that a balance set on one host is read back by a new host on the same folder.
 */
package org.test.pointsnshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.test.pointsnshop.util.DecimalAmount;

class PointsTest {
    @TempDir
    Path world;

    @Test
    void balanceOwnAndOfAnotherPlayer() {
        Play play = new Play(world, "Steve:op Alex");
        // A player with no stored points reads 0.0.
        assertTrue(play.run("Steve /points balance").contains("[Steve] chat: Steve has 0.0 points."));
        play.run("Steve /points add Alex 2.5");
        assertTrue(play.run("Steve /points balance Alex").contains("[Steve] chat: Alex has 2.5 points."));
        assertTrue(play.run("Alex /points balance").contains("[Alex] chat: Alex has 2.5 points."));
        // For Alex no node after balance is usable, so the stub dispatcher ends at a non-root node
        // and reports Incorrect argument.
        String refused = play.run("Alex /points balance Steve");
        assertTrue(refused.contains("[Alex] chat: Incorrect argument for command"), refused);
        // The console is not a player, so a bare balance is refused; naming a player works, as in
        // the next test.
        assertTrue(play.run("console /points balance").contains("[console] A player is required to run this command here"));
    }

    @Test
    void setReplacesTheBalance() {
        Play play = new Play(world, "Steve:op Alex");
        play.run("Steve /points add Alex 4");
        assertTrue(play.run("Steve /points set Alex 0.5").contains("Set Alex to 0.5 points."));
        assertTrue(play.run("Alex /points set Alex 9").contains("[Alex] chat: Incorrect argument for command"));
        assertTrue(play.run("console /points balance Alex").contains("[console] Alex has 0.5 points."));
    }

    @Test
    void addAddsToTheBalance() {
        Play play = new Play(world, "Steve:op Alex");
        play.run("Steve /points add Alex 2.5");
        // 2.5 + 1 = 3.5, and the whole amount 1 prints with one decimal as 1.0.
        assertTrue(play.run("Steve /points add Alex 1").contains("Added 1.0 points to Alex. New balance: 3.5"));
    }

    @Test
    void removeIsRefusedWhenThePlayerHasTooFewPoints() {
        Play play = new Play(world, "Steve:op Alex");
        play.run("Steve /points add Alex 3.5");
        // 5 exceeds 3.5, so the balance is left as it was; removing exactly 3.5 then leaves 0.0.
        assertTrue(play.run("Steve /points remove Alex 5").contains("Target does not have enough points."));
        assertTrue(play.run("Steve /points balance Alex").contains("Alex has 3.5 points."));
        assertTrue(play.run("Steve /points remove Alex 3.5").contains("Removed 3.5 points from Alex. New balance: 0.0"));
    }

    @Test
    void amountsTakeAtMostOneDecimalAndNoSign() throws CommandSyntaxException {
        // Amounts are held as whole tenths: 15 gives 150, 15.2 gives 152 and 0.5 gives 5.
        assertEquals(150L, DecimalAmount.parseNonNegativeTenths("15"));
        assertEquals(152L, DecimalAmount.parseNonNegativeTenths("15.2"));
        assertEquals(5L, DecimalAmount.parseNonNegativeTenths("0.5"));
        // Rejected inputs are two decimals, a leading zero, a sign, a trailing dot and a
        // twenty-digit value.
        for (String bad : new String[] {"1.25", "015", "-1", "1.", "99999999999999999999"}) {
            assertThrows(CommandSyntaxException.class, () -> DecimalAmount.parseNonNegativeTenths(bad), bad);
        }
        // Formatting accepts negatives: -152 tenths prints as -15.2.
        assertEquals("-15.2", DecimalAmount.formatTenths(-152));
    }

    @Test
    void balancesSurviveARestart() {
        Play first = new Play(world, "Steve:op Alex");
        first.run("Steve /points set Alex 0.5", "stop");
        // Alex alone, on a new Play over the same folder, still reads 0.5.
        assertTrue(new Play(world, "Alex").run("Alex /points balance").contains("Alex has 0.5 points."));
    }
}
