/*
 * Exercises the shop NPC through typed lines: spawn, tp, teleport and despawn under /shopnpc, its
 * facing, its damage and push handling, and what survives a second host on the same world. Each
 * test drives a Play and then reads server state directly, finding the NPC with the npc helper.
 */
package org.test.pointsnshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.test.pointsnshop.data.ShopData;
import org.test.pointsnshop.npc.ShopNpcEntity;

class NpcTest {
    @TempDir
    Path world;

    /**
     * Returns the first ShopNpcEntity in the level that m_129783_ gives, failing the test if none
     * exists; the callers spawn exactly one.
     */
    private static ShopNpcEntity npc(Play play) {
        for (Entity entity : play.host.getServer().m_129783_().getEntities()) {
            if (entity instanceof ShopNpcEntity npc) {
                return npc;
            }
        }
        throw new AssertionError("no NPC");
    }

    @Test
    void spawnRollsTheOffersAndPlacesTheNpcInFrontOfThePlayer() {
        Play play = new Play(world, "Steve:op Alex");
        play.run("Steve hold minecraft:diamond", "Steve /shop setitem 1", "Steve move 2 64 2 90");
        assertTrue(play.run("Steve /shopnpc spawn").contains("Spawned shop NPC: Kaito Verel"));
        // Facing yaw 90 from x 2, the player gets the NPC 1.5 blocks ahead at x 0.5, turned back
        // toward the player at yaw -90.
        assertTrue(play.run("look").contains("Kaito Verel at (0.5, 64.0, 2.0) yaw -90.0"));
        // Only pool slot 1 is filled, so the roll yields one active offer even though the default
        // count is 8.
        assertEquals(1, ShopData.get(play.host.getServer()).getActiveEntryCount());
        // Alex has no :op, so the stub dispatcher skips the /shopnpc node at the root and reports
        // the input as unknown.
        assertTrue(play.run("Alex /shopnpc spawn").contains("[Alex] chat: Unknown or incomplete command"));
    }

    @Test
    void tpAndTeleportMoveTheNpcAndAreRefusedWithoutOne() {
        Play play = new Play(world, "Steve:op");
        // The command is refused while no NPC exists in the player's dimension.
        assertTrue(play.run("Steve /shopnpc tp 1 2 3").contains("No shop NPCs found in this dimension."));
        play.run("Steve /shopnpc spawn", "Steve move 3 64 0");
        assertTrue(play.run("Steve /shopnpc tp 10 64 10").contains("Teleported 1 shop NPC(s) to (10.00, 64.00, 10.00)."));
        // Tilde coordinates are relative to the sender: from (3, 64, 0), ~ ~ ~5 gives (3, 64, 5).
        assertTrue(play.run("Steve /shopnpc teleport ~ ~ ~5").contains("Teleported 1 shop NPC(s) to (3.00, 64.00, 5.00)."));
        // ~1 ~ 0 giving (1, 64, 0) means the console's own position is x 0, y 64.
        assertTrue(play.run("console /shopnpc tp ~1 ~ 0").contains("[console] Teleported 1 shop NPC(s) to (1.00, 64.00, 0.00)."));
    }

    @Test
    void despawnRemovesEveryNpc() {
        Play play = new Play(world, "Steve:op");
        play.run("Steve /shopnpc spawn", "Steve /shopnpc spawn");
        // Two spawns make two NPCs, and despawn counts both.
        assertTrue(play.run("Steve /shopnpc despawn").contains("Despawned 2 shop NPC(s)."));
        assertFalse(play.run("look").contains("Kaito Verel"));
    }

    @Test
    void theNpcFacesTheNearestPlayerTakesNoDamageAndIsNotPushed() {
        Play play = new Play(world, "Steve:op Alex");
        play.run("Alex move 20 64 20", "Steve /shopnpc spawn", "Steve move 3 64 0");
        ShopNpcEntity npc = npc(play);
        // From the NPC at (0, 64, 1.5) toward Steve at (3, 64, 0): dx 3, dz -1.5, and atan2(-1.5,
        // 3) is -26.57 degrees, minus 90 gives -116.57. Alex at (20, 64, 20) is farther away.
        assertEquals(-116.57, npc.m_146908_(), 0.01);
        assertEquals(npc.m_146908_(), npc.getYHeadRot());
        play.run("Steve move 30 64 30");
        assertEquals(-116.57, npc.m_146908_(), 0.01);
        // A generic hit of 5 through m_6469_ must report false.
        assertFalse(npc.m_6469_(new DamageSource("generic"), 5.0F));
        assertTrue(npc.isSilent() && npc.isPersistenceRequired() && npc.isCustomNameVisible());
        // Alex stands within 0.1 of the NPC's z, yet its z stays 1.5, so it was not pushed.
        play.run("Alex move 0 64 1.4");
        assertEquals(1.5, npc.m_20189_());
        assertTrue(play.run("Alex use").contains("[Alex] screen ShopScreen"));
    }

    @Test
    void thePoolOffersAndNpcSurviveARestart() {
        // The count of 2 and the bread in pool slot 4 are checked after a second Play reopens the
        // same folder.
        Play first = new Play(Play.world(world, "activeOfferCount = 2"), "Steve:op");
        first.run("Steve hold minecraft:bread 2", "Steve /shop setitem 4", "Steve /shop setstock 4 7", "Steve /shopnpc spawn", "stop");
        Play second = new Play(world, "Steve:op");
        assertTrue(second.run("look").contains("Kaito Verel at (0.0, 64.0, 1.5)"));
        ShopData data = ShopData.get(second.host.getServer());
        // Command slot 4 is pool index 3, so the stock of 7 set through the command shows up here.
        assertEquals(7, data.getPoolEntry(3).getStock());
        // Bread held as 2 is stored as a one-item template and, as the only pool entry, becomes
        // offer 0.
        assertEquals("1 Bread", data.getActiveEntry(0).getItemTemplate().toString());
        assertTrue(npc(second).isInvulnerable());
        assertTrue(second.run("Steve /shop setprice 4 4").contains("Set slot 4 price to 4.0 points."));
    }
}
