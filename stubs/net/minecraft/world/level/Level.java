// Stand-in for Minecraft 1.20.1's Level (stubs/: the game can't be had here): the entities of one dimension
// and its random source; a client-side level says so.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    private final boolean clientSide;
    private final RandomSource random;
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        this.random = new RandomSource(seed);
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public RandomSource m_213780_() {
        return random;
    }

    public MinecraftServer getServer() {
        return null;
    }

    public boolean m_7967_(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) {
            return false;
        }
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** A copy, so the level may change while it is walked. */
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Player m_45930_(Entity entity, double maxDistance) {
        return getNearestPlayer(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), maxDistance);
    }

    /** The nearest player within maxDistance (any distance when it is negative), or null. */
    public Player getNearestPlayer(double x, double y, double z, double maxDistance) {
        Player nearest = null;
        for (Entity entity : entities) {
            double distance = entity.distanceTo(x, y, z);
            // Spectators count here; Minecraft's nearest-player lookup skips them.
            if (entity instanceof Player player && (maxDistance < 0 || distance <= maxDistance)
                    && (nearest == null || distance < nearest.distanceTo(x, y, z))) {
                nearest = player;
            }
        }
        return nearest;
    }
}
