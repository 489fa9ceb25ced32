/*
 * Keeps one process-wide set of player ids that marks who is in shop edit mode, and offers toggle,
 * query and forced-off calls on it.
 */
package org.test.pointsnshop.menu;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class ShopEditState {
    private static final Set<UUID> EDITING_PLAYERS = new HashSet<>();

    private ShopEditState() {
    }

    /**
     * Returns the new state: true when the player was just added, false when the player was
     * removed.
     */
    public static boolean toggle(UUID playerId) {
        if (EDITING_PLAYERS.contains(playerId)) {
            EDITING_PLAYERS.remove(playerId);
            return false;
        }
        EDITING_PLAYERS.add(playerId);
        return true;
    }

    public static boolean isEditing(UUID playerId) {
        return EDITING_PLAYERS.contains(playerId);
    }

    public static void disable(UUID playerId) {
        EDITING_PLAYERS.remove(playerId);
    }
}
