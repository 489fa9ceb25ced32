// Stand-in for Minecraft 1.20.1's LivingEntity (stubs/: the game can't be had here). Its type must have had
// attributes registered; each aiStep it pushes the pushable living entities it overlaps.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20884_;
    public float f_20886_;
    private final AttributeSupplier attributes;
    private float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = type.getAttributes();
        if (attributes == null) {
            throw new IllegalStateException("Entity " + type.getId() + " has no attributes");
        }
    }

    public AttributeSupplier getAttributes() {
        return attributes;
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public ItemStack m_21205_() {
        return ItemStack.f_41583_;
    }

    public void m_8107_() {
        f_20884_ = f_20883_;
        f_20886_ = yHeadRot;
        f_19859_ = m_146908_();
        for (Entity other : m_9236_().getEntities()) {
            double dx = other.m_20185_() - m_20185_();
            double dz = other.m_20189_() - m_20189_();
            if (other != this && other instanceof LivingEntity && other.m_6094_() && dx * dx + dz * dz < 0.36
                    && Math.abs(other.m_20186_() - m_20186_()) < 1.8) {
                m_7324_(other);
            }
        }
    }

    protected void m_7324_(Entity entity) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double length = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
        // Only the other entity moves, 0.05 blocks along the horizontal line from this one. In the
        // game's doPush, the two entities push each other apart.
        entity.m_5997_(dx / length * 0.05, 0.0, dz / length * 0.05);
    }
}
