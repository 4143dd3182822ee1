// Stand-in for net.minecraft.world.entity.ai.goal.RandomLookAroundGoal (Minecraft 1.20.1); inert in the stand-in.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
