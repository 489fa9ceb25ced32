// Stand-in for Minecraft 1.20.1's Player (stubs/: the game can't be had here): a named living entity with an
// inventory, an open menu and a permission level (an operator has 4).
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F, 32, "minecraft:player");

    static {
        TYPE.setAttributes(Mob.m_21552_().m_22265_());
    }

    public AbstractContainerMenu f_36096_;
    private final Inventory inventory = new Inventory(this);
    private final String name;
    private final int permissionLevel;

    protected Player(Level level, String name, int permissionLevel) {
        super(TYPE, level);
        this.name = name;
        this.permissionLevel = permissionLevel;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.getSelected();
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        // includeThrowerName is ignored here, and even an empty stack is spawned, with no motion
        // or pickup delay. The game's Player.drop returns null for an empty stack and throws a
        // dropped stack forward.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    public abstract void m_5661_(Component message, boolean actionBar);

    public abstract void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch);
}
