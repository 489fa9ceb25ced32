// Stand-in for Minecraft 1.20.1's Entity (stubs/: the game can't be had here): position, rotation, name and
// flags in a level; saved as its type id, position, rotation and its additional tag.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Entity {
    public float f_19859_;
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Component customName;
    private boolean customNameVisible;
    private boolean invulnerable;
    private boolean silent;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Component m_7755_() {
        // With no custom name, this falls back to the type id as literal text. The game's
        // Entity.getName uses the type's translatable description instead.
        return customName != null ? customName : Component.m_237113_(type.getId());
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    public boolean m_20310_(int permissionLevel) {
        return false;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
        this.f_19859_ = yRot;
    }

    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public void m_20340_(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    public boolean isSilent() {
        return silent;
    }

    /** True when the damage was taken. */
    public boolean m_6469_(DamageSource source, float amount) {
        // The source is ignored here, and the invulnerable flag alone decides the result. The
        // game's Entity.hurt checks the source through isInvulnerableTo, so some damage, such as
        // falling out of the world, gets past invulnerability.
        return !invulnerable;
    }

    public boolean m_6094_() {
        // Every entity is pushable here. The game's base Entity returns false, and LivingEntity
        // overrides it with its own checks.
        return true;
    }

    public void m_5997_(double dx, double dy, double dz) {
        // This shifts the position at once. The game's Entity.push adds to the movement vector
        // instead, so the position changes only as later ticks apply it.
        x += dx;
        y += dy;
        z += dz;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public double distanceTo(double x, double y, double z) {
        return Math.sqrt((this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z));
    }

    protected void m_7378_(CompoundTag tag) {
        invulnerable = tag.getBoolean("Invulnerable");
        silent = tag.getBoolean("Silent");
        customNameVisible = tag.getBoolean("CustomNameVisible");
        if (tag.m_128441_("CustomName")) {
            customName = Component.m_237113_(tag.getString("CustomName"));
        }
    }

    protected void m_7380_(CompoundTag tag) {
        tag.putBoolean("Invulnerable", invulnerable);
        tag.putBoolean("Silent", silent);
        tag.putBoolean("CustomNameVisible", customNameVisible);
        if (customName != null) {
            tag.putString("CustomName", customName.getString());
        }
    }

    public CompoundTag save(String id) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", id);
        tag.putString("UUID", uuid.toString());
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        uuid = UUID.fromString(tag.getString("UUID"));
        m_7678_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
        m_7378_(tag);
    }
}
