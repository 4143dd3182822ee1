// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (Minecraft 1.20.1): walks straight at its target.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 goal;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always returns true, where the game's navigation returns false when no path is found.
     */
    public boolean m_5624_(Entity entity, double speed) {
        m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        targetEntity = entity;
        return true;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        goal = new Vec3(x, y, z);
        targetEntity = null;
        speedModifier = speed;
        return true;
    }

    public boolean m_26571_() {
        return goal == null;
    }

    public void m_26573_() {
        goal = null;
        targetEntity = null;
    }

    // tick: one straight step towards the target; done within one block of it.
    public void m_7638_() {
        if (goal == null) {
            return;
        }
        Vec3 target = targetEntity != null ? targetEntity.m_20182_() : goal;
        double dx = target.f_82479_ - mob.m_20185_();
        double dy = target.f_82480_ - mob.m_20186_();
        double dz = target.f_82481_ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance <= 1.0) {
            m_26573_();
            return;
        }
        double step = Math.min(distance, mob.m_21133_(Attributes.f_22279_) * speedModifier);
        // The position is set directly, while the game steers through the mob's move control.
        mob.m_6034_(mob.m_20185_() + dx / distance * step, mob.m_20186_() + dy / distance * step, mob.m_20189_() + dz / distance * step);
    }
}
