// Stand-in for Minecraft's VoxelShape: a block's outline as a list of boxes (in block units).
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public record VoxelShape(List<AABB> toAabbs) {
}
