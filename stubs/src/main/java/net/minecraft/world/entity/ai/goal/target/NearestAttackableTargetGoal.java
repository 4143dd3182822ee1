// Stand-in for net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal (Minecraft 1.20.1).
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final int randomInterval;
    private final Predicate<LivingEntity> selector;
    private LivingEntity target;

    /**
     * The mustSee and mustReach flags are ignored, while the game's goal uses them to demand sight
     * and a path.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
            @Nullable Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector != null ? selector : entity -> true;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) {
            return false;
        }
        double range = mob.m_21133_(Attributes.f_22277_);
        // Searches range on all axes, while the game's box reaches only four blocks up and down.
        target = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range), entity -> entity != mob
                && entity.m_6084_() && selector.test(entity)).stream()
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return target != null;
    }

    @Override
    public boolean m_8045_() {
        // Unlike the game's, distance and sight are ignored here.
        LivingEntity current = mob.m_5448_();
        return current != null && current.m_6084_();
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
