// Stand-in for net.minecraft.world.entity.ai.goal.MeleeAttackGoal (Minecraft 1.20.1); inert in the stand-in.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followWithoutSight) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
