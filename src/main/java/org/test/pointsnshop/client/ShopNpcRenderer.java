/*
 * Renders every shop NPC as a humanoid from the layer baked at ShopNpcModel.LAYER_LOCATION, with a
 * 0.5 shadow radius and one fixed texture.
 */
package org.test.pointsnshop.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.test.pointsnshop.Pointsnshop;
import org.test.pointsnshop.npc.ShopNpcEntity;

public class ShopNpcRenderer extends MobRenderer<ShopNpcEntity, HumanoidModel<ShopNpcEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(Pointsnshop.MODID, "textures/entity/ryu_ishigori.png");

    public ShopNpcRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ShopNpcModel.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(ShopNpcEntity entity) {
        return TEXTURE;
    }
}
