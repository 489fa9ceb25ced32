// Stand-in for Minecraft 1.20.1's MeshDefinition (stubs/: the game can't be had here; no cubes): the part names.
package net.minecraft.client.model.geom.builders;

import java.util.List;

public record MeshDefinition(List<String> parts, CubeDeformation deformation, float yOffset) {
}
