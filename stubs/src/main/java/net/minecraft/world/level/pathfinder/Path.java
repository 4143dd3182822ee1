// Stand-in for net.minecraft.world.level.pathfinder.Path (Minecraft 1.20.1): a straight path to one point.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public record Path(BlockPos m_77406_, Vec3 goal) {
}
