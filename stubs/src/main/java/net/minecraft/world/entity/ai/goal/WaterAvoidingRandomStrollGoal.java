// Stand-in for net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal (Minecraft 1.20.1); inert in the stand-in.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
