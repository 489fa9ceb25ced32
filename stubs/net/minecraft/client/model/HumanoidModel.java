// Stand-in for Minecraft 1.20.1's HumanoidModel (stubs/: the game can't be had here; no cubes): the humanoid
// parts, taken from the baked root, which must hold them.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    private static final List<String> PARTS = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");
    private final List<ModelPart> parts;

    public HumanoidModel(ModelPart root) {
        this.parts = PARTS.stream().map(root::getChild).toList();
    }

    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        return new MeshDefinition(PARTS, deformation, yOffset);
    }

    @Override
    public String toString() {
        return "humanoid model (" + parts.size() + " parts)";
    }
}
