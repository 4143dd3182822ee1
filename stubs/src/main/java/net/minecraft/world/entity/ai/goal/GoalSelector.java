// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector (Minecraft 1.20.1).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        // Goals are kept sorted by priority and duplicates are allowed, where the game keeps
        // insertion order and ignores a goal added twice.
        goals.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
    }

    public void m_262460_(Predicate<Goal> filter) {
        goals.removeIf(wrapped -> {
            if (!filter.test(wrapped.m_26015_())) {
                return false;
            }
            stop(wrapped);
            return true;
        });
    }

    // getAvailableGoals: every goal added, running or not.
    public Set<WrappedGoal> m_148105_() {
        return Set.copyOf(goals);
    }

    public Stream<WrappedGoal> m_25386_() {
        return goals.stream().filter(WrappedGoal::m_7620_);
    }

    // tick: stop what can't go on, start what can use free (or lower-priority) flags, tick the running.
    public void m_25373_() {
        for (WrappedGoal wrapped : List.copyOf(goals)) {
            if (wrapped.running && !wrapped.m_26015_().m_8045_()) {
                stop(wrapped);
            }
        }
        for (WrappedGoal wrapped : List.copyOf(goals)) {
            Goal goal = wrapped.m_26015_();
            // A flag passes only to a goal with a smaller priority number, while the game also
            // needs the holder to be interruptible and skips disabled flags.
            if (wrapped.running || !goal.m_7684_().stream().allMatch(flag -> !lockedFlags.containsKey(flag)
                    || lockedFlags.get(flag).m_26012_() > wrapped.m_26012_()) || !goal.m_8036_()) {
                continue;
            }
            goal.m_7684_().forEach(flag -> {
                WrappedGoal other = lockedFlags.get(flag);
                if (other != null) {
                    stop(other);
                }
                lockedFlags.put(flag, wrapped);
            });
            wrapped.running = true;
            goal.m_8056_();
        }
        for (WrappedGoal wrapped : List.copyOf(goals)) {
            if (wrapped.running) {
                wrapped.m_26015_().m_8037_();
            }
        }
    }

    private void stop(WrappedGoal wrapped) {
        if (wrapped.running) {
            wrapped.running = false;
            wrapped.m_26015_().m_8041_();
            lockedFlags.values().removeIf(locked -> locked == wrapped);
        }
    }
}
