// Stand-in for Minecraft 1.20.1's LookControl (stubs/: the game can't be had here): records where to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    private Entity target;
    private float yMaxRotSpeed;
    private float xMaxRotAngle;

    public void m_24960_(Entity target, float yMaxRotSpeed, float xMaxRotAngle) {
        this.target = target;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
    }

    @Override
    public String toString() {
        return "look at " + target + " (" + yMaxRotSpeed + ", " + xMaxRotAngle + ")";
    }
}
