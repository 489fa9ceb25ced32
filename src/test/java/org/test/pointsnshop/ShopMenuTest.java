/*
 * Drives the shop screen from the player's side. It covers opening the shop by command or by using
 * the NPC, the slots, texts and tooltips it prints, buying with a click, and the operator-only
 * pool editor and entry editor that /shop edit gives. Each test builds its pool with the shop
 * helper, then types clicks, presses and hovers through Play. It checks both the printed screen
 * and ShopData or PlayerPointsData.
 */
package org.test.pointsnshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.test.pointsnshop.data.PlayerPointsData;
import org.test.pointsnshop.data.ShopData;
import org.test.pointsnshop.data.ShopEntry;
import org.test.pointsnshop.menu.ShopMenuOpener;

class ShopMenuTest {
    @TempDir
    Path world;

    /** A shop whose offers are, in order: a diamond at 2.5 with stock 1, and bread at 1.0 with infinite stock. */
    private Play shop(String players) {
        // With weighted selection off, the roll keeps pool order, so the diamond is offer 0 and
        // bread is offer 1.
        Play play = new Play(Play.world(world, "useWeightedSelection = false"), players);
        // The operator is taken as the text before the first ':', so callers must list an operator
        // first.
        String op = players.substring(0, players.indexOf(':'));
        // The held counts of 5 and 3 still become one-item templates, and reload comes last so the
        // roll sees the price and stock already set.
        for (String line : new String[] {"hold minecraft:diamond 5", "/shop setitem 1", "hold minecraft:bread 3", "/shop setitem 2",
                "/shop setprice 1 2.5", "/shop setstock 1 1", "/shop reload"}) {
            play.run(op + " " + line);
        }
        return play;
    }

    private static ServerPlayer player(Play play, String name) {
        // Finds the online player whose m_7755_ string equals the name, and throws if there is
        // none.
        return play.host.getServer().m_6846_().m_11314_().stream().filter(p -> p.m_7755_().getString().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void openShowsTheShopToYourselfOrAnotherPlayer() {
        Play play = shop("Op:op Alex");
        // An operator opens the shop for another player, and the screen is printed for that
        // player.
        String shown = play.run("Op /shop open Alex");
        assertTrue(shown.contains("[Op] chat: Opened shop for Alex.") && shown.contains("[Alex] screen ShopScreen (63 slots):"), shown);
        // Without op, the player argument after open is refused; an operator's bare open shows the
        // operator's own screen.
        assertTrue(play.run("Alex /shop open").contains("[Alex] chat: Incorrect argument for command"));
        assertTrue(play.run("Op /shop open").contains("[Op] screen ShopScreen (63 slots):"));
        // The console is not a player, so the console gets no screen.
        assertTrue(play.run("console /shop open").contains("[console] This command requires a player."));
    }

    @Test
    void theShopScreenShowsTheOffersBalanceAndTooltips() {
        Play play = shop("Op:op Alex");
        play.run("Op /points add Alex 3", "Op /shopnpc spawn");
        String shown = play.run("Alex use", "Alex hover 0");
        // Points: 3.0 is Alex's balance after the add.
        assertTrue(shown.contains("  slot 0: 1 Diamond\n  slot 1: 1 Bread\n  text: Kaito Verel\n  text: Inventory\n  text: Points: 3.0\n"), shown);
        assertTrue(shown.contains("  tooltip:\n    Diamond\n    \n    Price  2.5 pts\n    Stock  1\n"), shown);
        // Weight lines and the edit heading belong only to the editor.
        assertFalse(shown.contains("Weight") || shown.contains("JJK POOL EDIT"), shown);
        // Bread's stock of -1 prints as Infinite.
        assertTrue(play.run("Alex hover 1").contains("    Stock  Infinite\n"));
    }

    @Test
    void buyingTakesThePriceLowersFiniteStockAndGivesTheItem() {
        Play play = shop("Op:op Alex");
        play.run("Op /points add Alex 3", "Op /shop open Alex");
        // The diamond costs 2.5 out of 3.0, which leaves 0.5 and puts one diamond at slot 54.
        String shown = play.run("Alex click 0");
        assertTrue(shown.contains("[Alex] action bar: Purchased for 2.5 points.") && shown.contains("text: Points: 0.5"), shown);
        assertTrue(shown.contains("  slot 54: 1 Diamond"), shown);
        // The finite stock of 1 falls to 0, so a second click is refused.
        assertEquals(0, ShopData.get(play.host.getServer()).getActiveEntry(0).getStock());
        assertTrue(play.run("Alex click 0").contains("That item is out of stock."));
        // Bread costs 1.0 and only 0.5 is left, so the balance stays 5 tenths.
        assertTrue(play.run("Alex click 1").contains("Not enough points."));
        assertEquals(5L, PlayerPointsData.get(play.host.getServer()).getPointsTenths(player(play, "Alex").m_20148_()));
        play.run("Op /points add Alex 5000");
        // After the add, 5000.5 minus 1.0 gives 4999.5.
        assertTrue(play.run("Alex click 1").contains("text: Points: 4999.5"));
    }

    @Test
    void onlyAPlainClickBuysInfiniteStockStaysAndAFullInventoryDrops() {
        Play play = shop("Op:op Alex");
        ServerPlayer alex = player(play, "Alex");
        // Inventory slots 0 to 35 are filled so the bought bread has no room.
        for (int slot = 0; slot < 36; slot++) {
            alex.m_150109_().m_6836_(slot, new ItemStack(Items.DIAMOND_SWORD, 1));
        }
        play.run("Op /points add Alex 5", "Op /shop open Alex");
        // Shift, throw and swap clicks on an offer buy nothing.
        assertFalse(play.run("Alex click 1 0 quick_move", "Alex click 1 0 throw", "Alex click 1 2 swap").contains("Purchased"));
        assertTrue(play.run("Alex click 1").contains("Purchased for 1.0 points."));
        // Infinite stock stays -1 after a sale.
        assertEquals(-1, ShopData.get(play.host.getServer()).getActiveEntry(1).getStock());
        boolean dropped = false;
        // With no room, the bread must exist as an item entity in the player's level.
        for (Entity entity : alex.m_9236_().getEntities()) {
            dropped |= entity instanceof ItemEntity item && item.getItem().toString().equals("1 Bread");
        }
        assertTrue(dropped);
    }

    @Test
    void editTogglesThePoolEditorAndOnlyOperatorsGetIt() {
        Play play = shop("Op:op Alex Ed:op");
        // For an operator, the first /shop edit turns edit mode on and reopens the screen as the
        // 90-slot pool editor, whose tooltips show the weight.
        String shown = play.run("Ed /shop edit");
        assertTrue(shown.contains("Shop edit mode enabled.") && shown.contains("[Ed] screen ShopScreen (90 slots):") && shown.contains("text: JJK POOL EDIT"), shown);
        assertTrue(play.run("Ed hover 0").contains("    Weight  10\n"));
        play.run("Op /shopnpc spawn");
        // In edit mode, using the NPC also opens the editor; Op, who is not in edit mode, still
        // gets the plain shop.
        assertTrue(play.run("Ed use").contains("JJK POOL EDIT"));
        assertTrue(play.run("Op use").contains("[Op] screen ShopScreen (63 slots):"));
        shown = play.run("Ed /shop edit");
        // A second /shop edit turns the mode off and reopens the 63-slot shop.
        assertTrue(shown.contains("Shop edit mode disabled.") && shown.contains("(63 slots)") && !shown.contains("JJK"), shown);
        // Asking for the editor for a non-operator gives neither the heading nor a price change on
        // button 1.
        ShopMenuOpener.open(player(play, "Alex"), true);
        assertFalse(play.run("Alex hover 0").contains("JJK POOL EDIT"));
        assertFalse(play.run("Alex click 0 1").contains("price"));
    }

    @Test
    void poolEditorClicksEditTheSlots() {
        Play play = shop("Pe:op");
        // Slot 81 is 54 + 27, where the two held pearls sit; clicking it puts them on the cursor.
        play.run("Pe hold minecraft:ender_pearl 2", "Pe /shop edit", "Pe click 81");
        // Clicking the empty pool slot 5 with pearls on the cursor sets command slot 6 to a
        // one-pearl template, and both pearls stay on the cursor.
        assertTrue(play.run("Pe click 5").contains("Set slot 6 item."));
        ShopData data = ShopData.get(play.host.getServer());
        assertEquals("1 Ender Pearl", data.getPoolEntry(5).getItemTemplate().toString());
        assertTrue(play.run("Pe click 81").contains("  slot 81: 2 Ender Pearl\n"));
        // Button 1 raises bread's price from 1.0 to 1.1.
        assertTrue(play.run("Pe click 1 1").contains("Slot 2 price: 1.1 pts"));
        // A shift-click turns infinite stock, -1, into 1.
        assertTrue(play.run("Pe click 1 0 quick_move").contains("Slot 2 stock: 1"));
        // Two throws lower the stock from 1 to 0 and keep it at 0.
        assertTrue(play.run("Pe click 1 0 throw", "Pe click 1 0 throw").contains("Slot 2 stock: 0"));
        // From infinite, a throw gives 0.
        assertTrue(play.run("Pe /shop setstock 2 -1", "Pe click 1 0 throw").contains("Slot 2 stock: 0"));
        // A swap with 3 raises the default weight from 10 to 11; a swap with 4 at weight 0 leaves
        // it at 0.
        assertTrue(play.run("Pe click 1 3 swap").contains("Slot 2 weight: 11"));
        play.run("Pe /shop setweight 2 0");
        assertTrue(play.run("Pe click 1 4 swap").contains("Slot 2 weight: 0"));
        // With an empty cursor, a plain click clears the pool slot.
        assertTrue(play.run("Pe click 1").contains("Cleared slot 2."));
        assertEquals(null, data.getPoolEntry(1));
        // The pearls picked up again from slot 81 end in inventory slot 0 once edit mode is off
        // and the screen is closed.
        play.run("Pe click 81", "Pe /shop edit", "Pe close");
        assertEquals("2 Ender Pearl", player(play, "Pe").m_150109_().getItem(0).toString());
    }

    @Test
    void theOfferEditorButtonsAreSavedWithinTheirBounds() {
        Play play = shop("Oe:op");
        play.run("Oe /shop edit");
        // A shift-click with button 1 on pool slot 0 opens the 37-slot entry editor for command
        // slot 1.
        String shown = play.run("Oe click 0 1 quick_move");
        assertTrue(shown.contains("[Oe] screen ShopEntryEditorScreen (37 slots):") && shown.contains("text: Slot 1\n  text: Price: 2.5 pts\n  text: Stock: 1\n  text: Weight: 10\n"), shown);
        // Press 1 adds 0.1: 2.5 becomes 2.6.
        assertTrue(play.run("Oe press 1").contains("Price: 2.6 pts"));
        // These presses bring 2.6 down to the price floor of 0.0.
        assertTrue(play.run("Oe press 2", "Oe press 2", "Oe press 2", "Oe press 0").contains("Price: 0.0 pts"));
        // Press 3 from 0.0 gives 1.0.
        assertTrue(play.run("Oe press 3").contains("Price: 1.0 pts"));
        // Press 6 turns stock 1 into Infinite, press 4 then gives 0, and press 6 followed by press
        // 5 gives 1.
        assertTrue(play.run("Oe press 6").contains("Stock: Infinite"));
        assertTrue(play.run("Oe press 4").contains("Stock: 0"));
        assertTrue(play.run("Oe press 6", "Oe press 5").contains("Stock: 1"));
        // Press 10 raises the weight from 10 to 20, presses 7, 8 and 7 end at the floor of 0, and
        // press 9 gives 1.
        assertTrue(play.run("Oe press 10").contains("Weight: 20"));
        assertTrue(play.run("Oe press 7", "Oe press 8", "Oe press 7").contains("Weight: 0"));
        assertTrue(play.run("Oe press 9").contains("Weight: 1"));
        play.run("Oe hold minecraft:diamond_sword 1");
        // Press 11 takes the held sword as the entry's item and saves the entry.
        assertTrue(play.run("Oe press 11").contains("  slot 0: 1 Diamond Sword\n"));
        ShopEntry entry = ShopData.get(play.host.getServer()).getPoolEntry(0);
        assertEquals("1 Diamond Sword", entry.getItemTemplate().toString());
        // 10 tenths is the price of 1.0 set by press 3.
        assertEquals(10L, entry.getPriceTenths());
        assertEquals(1, entry.getStock());
        assertEquals(1, entry.getWeight());
        // Values of 5000 and 40000 set by command show unchanged after edit mode is cycled off and
        // on.
        play.run("Oe close", "Oe /shop setprice 1 5000", "Oe /shop setweight 1 40000", "Oe /shop edit", "Oe /shop edit");
        assertTrue(play.run("Oe click 0 1 quick_move").contains("Price: 5000.0 pts\n  text: Stock: 1\n  text: Weight: 40000\n"));
        play.run("Oe close", "Oe /shop edit");
    }
}
