// Stand-in for Minecraft 1.20.1's EntityRenderer (stubs/: the game can't be had here; no pixels): drawing
// prints the entity's name, position, yaw, model and texture, and reports a texture that is not a resource.
package net.minecraft.client.renderer.entity;

import java.io.PrintStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context, float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public abstract ResourceLocation m_5478_(T entity);

    protected String describeModel() {
        return "no model";
    }

    public void render(T entity, PrintStream out) {
        ResourceLocation texture = m_5478_(entity);
        boolean found = EntityRenderer.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        out.println(String.format("  %s at (%.1f, %.1f, %.1f) yaw %.1f, %s, texture %s%s", entity.m_7755_().getString(),
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), describeModel(), texture,
                found ? "" : " MISSING (not a resource)"));
    }
}
