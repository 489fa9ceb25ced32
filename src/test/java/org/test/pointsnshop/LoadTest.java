/*
 * Starts a host over a temporary world and checks the mod's menus, NPC attributes and config
 * defaults. It also checks that /shopnpc spawn places the NPC and that using it opens the shop
 * screen. The second test rewrites serverconfig/pointsnshop-server.toml through Play.world before
 * each new Play, then reads the offer count, weighted flag and active rows, including values that
 * fall back.
 */
package org.test.pointsnshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.test.pointsnshop.config.ShopServerConfig;
import org.test.pointsnshop.data.ShopData;
import org.test.pointsnshop.menu.ModMenus;
import org.test.pointsnshop.npc.ModEntities;

class LoadTest {
    @TempDir
    Path world;

    @Test
    void theModLoadsItsRegistersConfigCommandsAndClientParts() {
        // Each space-separated word names a player; in these tests only names ending in :op may
        // run operator commands.
        Play play = new Play(world, "Steve:op");
        assertNotNull(ModMenus.SHOP_MENU.get());
        assertNotNull(ModMenus.SHOP_ENTRY_EDITOR_MENU.get());
        assertNotNull(ModEntities.SHOP_NPC.get().getAttributes());
        // No config file was written here, so these are the values used without one.
        assertEquals(8, ShopServerConfig.getActiveOfferCount());
        assertTrue(ShopServerConfig.useWeightedSelection());
        String shown = play.run("Steve /shopnpc spawn", "look", "Steve use");
        assertTrue(shown.contains("Kaito Verel at (0.0, 64.0, 1.5) yaw -180.0, humanoid model (7 parts), texture pointsnshop:textures/entity/ryu_ishigori.png\n"), shown);
        assertTrue(shown.contains("[Steve] screen ShopScreen (63 slots):"), shown);
    }

    @Test
    void configSetsTheOfferCountAndRowsAndFallsBackOnBadValues() {
        // Each new Play rereads the file that was just rewritten in the same folder.
        new Play(Play.world(world, "activeOfferCount = 30\nuseWeightedSelection = false"), "Steve");
        assertEquals(30, ShopServerConfig.getActiveOfferCount());
        assertFalse(ShopServerConfig.useWeightedSelection());
        assertEquals(6, ShopData.getConfiguredActiveRows());
        // A count of -1 keeps 6 rows, as 30 did, while 27 below gives 3.
        new Play(Play.world(world, "activeOfferCount = -1"), "Steve");
        assertEquals(6, ShopData.getConfiguredActiveRows());
        new Play(Play.world(world, "activeOfferCount = 27"), "Steve");
        assertEquals(3, ShopData.getConfiguredActiveRows());
        // 55 falls back to 8 and a non-boolean flag falls back to true; -2 below also falls back
        // to 8.
        new Play(Play.world(world, "activeOfferCount = 55\nuseWeightedSelection = 3"), "Steve");
        assertEquals(8, ShopServerConfig.getActiveOfferCount());
        assertTrue(ShopServerConfig.useWeightedSelection());
        new Play(Play.world(world, "activeOfferCount = -2"), "Steve");
        assertEquals(8, ShopServerConfig.getActiveOfferCount());
    }
}
