/*
 * Registers the shop NPC entity type in the pointsnshop namespace through a deferred register and
 * supplies its attributes when Forge fires the attribute creation event. ENTITY_TYPES has to be
 * attached to the mod event bus before SHOP_NPC can resolve.
 */
package org.test.pointsnshop.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "pointsnshop");

    /**
     * The type is built in the creature category with a 0.6 by 1.8 hitbox.
     */
    public static final RegistryObject<EntityType<ShopNpcEntity>> SHOP_NPC =
            ENTITY_TYPES.register("shop_npc", () -> EntityType.Builder
                    .<ShopNpcEntity>m_20704_(ShopNpcEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(10)
                    .m_20712_("pointsnshop:shop_npc"));

    private ModEntities() {
    }

    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // SHOP_NPC.get() only works once registration has run, so this handler relies on being
        // called after that.
        event.put(SHOP_NPC.get(), ShopNpcEntity.createAttributes().m_22265_());
    }
}
