// Stand-in for net.minecraft.world.entity.ai.goal.WrappedGoal (Minecraft 1.20.1).
package net.minecraft.world.entity.ai.goal;

/**
 * Unlike the game's, this wrapper is not a Goal and is equal only to itself.
 */
public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    boolean running;

    WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public int m_26012_() {
        return priority;
    }

    public Goal m_26015_() {
        return goal;
    }

    public boolean m_7620_() {
        return running;
    }
}
