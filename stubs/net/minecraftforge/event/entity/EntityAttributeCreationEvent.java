// Stand-in for Forge 47's EntityAttributeCreationEvent (stubs/: Forge is served by no registry here).
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        if (entity.getAttributes() != null) {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity.getId());
        }
        entity.setAttributes(map);
    }
}
