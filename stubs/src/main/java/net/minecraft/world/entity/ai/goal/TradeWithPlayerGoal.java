// Stand-in for net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal (Minecraft 1.20.1); inert in the stand-in.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.npc.AbstractVillager;

public class TradeWithPlayerGoal extends Goal {
    public TradeWithPlayerGoal(AbstractVillager mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
