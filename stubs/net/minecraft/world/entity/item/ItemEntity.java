// Stand-in for Minecraft 1.20.1's ItemEntity (stubs/: the game can't be had here): a stack lying in a level.
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public static final EntityType<ItemEntity> TYPE = new EntityType<>(null, MobCategory.MISC, 0.25F, 0.25F, 6, "minecraft:item");

    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(TYPE, level);
        this.item = item;
        // Unlike the game, this gives no random spin or starting velocity.
        m_7678_(x, y, z, 0.0F, 0.0F);
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_("Item " + item);
    }
}
