// Stand-in for net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal (Minecraft 1.20.1); inert in the stand-in.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.npc.AbstractVillager;

public class LookAtTradingPlayerGoal extends Goal {
    public LookAtTradingPlayerGoal(AbstractVillager mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
