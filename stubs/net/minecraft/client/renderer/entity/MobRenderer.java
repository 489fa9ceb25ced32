// Stand-in for Minecraft 1.20.1's MobRenderer (stubs/: the game can't be had here): a renderer with a model.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M> extends EntityRenderer<T> {
    protected final M model;

    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, shadowRadius);
        this.model = model;
    }

    @Override
    protected String describeModel() {
        return String.valueOf(model);
    }
}
