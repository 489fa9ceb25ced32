/*
 * Supplies the NPC's model layer: a fixed layer key in the mod's namespace, plus a factory that
 * wraps a humanoid mesh, built with CubeDeformation.f_171458_ and a 0.0F offset, into a layer with
 * a 64 by 64 texture size.
 */
package org.test.pointsnshop.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

import org.test.pointsnshop.Pointsnshop;

public final class ShopNpcModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath(Pointsnshop.MODID, "shop_npc"), "main");

    /**
     * The constructor is private because only the static members are used.
     */
    private ShopNpcModel() {
    }

    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
    }
}
