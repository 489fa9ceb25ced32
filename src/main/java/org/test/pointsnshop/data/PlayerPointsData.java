/*
 * Keeps each player's point balance, in tenths of a point, in a per-server SavedData keyed by
 * UUID. get fetches or creates the single instance under DATA_NAME, and load and m_7176_ map the
 * balances to and from a "points" compound. Every mutator clamps balances to zero or above and
 * then calls m_77762_.
 */
package org.test.pointsnshop.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class PlayerPointsData extends SavedData {

    private static final String DATA_NAME = "pointsnshop_player_points";

    /**
     * Values are tenths, so 25 means 2.5 points; a player with no entry reads as 0, and reading
     * does not add one.
     */
    private final Map<UUID, Long> pointsTenths = new HashMap<>();

    public static PlayerPointsData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                PlayerPointsData::load,
                PlayerPointsData::new,
                DATA_NAME
        );
    }

    public static PlayerPointsData load(CompoundTag tag) {
        PlayerPointsData data = new PlayerPointsData();
        CompoundTag pointsTag = tag.m_128469_("points");
        for (String key : pointsTag.m_128431_()) {
            try {
                UUID uuid = UUID.fromString(key);
                // Negative stored balances are raised to 0, and the catch below skips keys that
                // UUID.fromString rejects, so one bad key does not abort loading.
                long value = Math.max(0L, pointsTag.m_128454_(key));
                data.pointsTenths.put(uuid, value);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag pointsTag = new CompoundTag();
        for (Map.Entry<UUID, Long> entry : pointsTenths.entrySet()) {
            pointsTag.m_128356_(entry.getKey().toString(), entry.getValue());
        }
        tag.m_128365_("points", pointsTag);
        return tag;
    }

    public long getPointsTenths(UUID uuid) {
        return pointsTenths.getOrDefault(uuid, 0L);
    }

    public void setPointsTenths(UUID uuid, long valueTenths) {
        pointsTenths.put(uuid, Math.max(0L, valueTenths));
        m_77762_();
    }

    public long addPointsTenths(UUID uuid, long deltaTenths) {
        long current = getPointsTenths(uuid);
        long next;
        try {
            next = Math.addExact(current, deltaTenths);
        } catch (ArithmeticException ex) {
            // On overflow the result saturates at Long.MAX_VALUE for a positive delta and falls to
            // 0 otherwise.
            next = deltaTenths > 0L ? Long.MAX_VALUE : 0L;
        }
        // Keeps spending from going below zero: a balance of 25 with a delta of -40 gives -15,
        // which is stored and returned as 0.
        next = Math.max(0L, next);
        pointsTenths.put(uuid, next);
        m_77762_();
        return next;
    }
}
