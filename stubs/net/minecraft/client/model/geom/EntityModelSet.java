// Stand-in for Minecraft 1.20.1's EntityModelSet (stubs/: the game can't be had here): the layer definitions
// registered through Forge, baked on request; a layer never registered cannot be baked.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation location) {
        var definition = EntityRenderersEvent.RegisterLayerDefinitions.DEFINITIONS.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        LayerDefinition layer = definition.get();
        return layer.bakeRoot();
    }
}
