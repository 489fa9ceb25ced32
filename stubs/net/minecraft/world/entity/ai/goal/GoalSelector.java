// Stand-in for Minecraft 1.20.1's GoalSelector (stubs/: the game can't be had here): goals by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoalSelector {
    private final Map<Goal, Integer> goals = new LinkedHashMap<>();

    public void m_25352_(int priority, Goal goal) {
        goals.put(goal, priority);
    }

    public void clear() {
        goals.clear();
    }
}
