// Stand-in for net.minecraft.world.entity.ai.goal.AvoidEntityGoal (Minecraft 1.20.1); inert in the stand-in.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    /**
     * Sets no MOVE flag, unlike the game's goal.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoid, float distance, double walkSpeed, double sprintSpeed) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
