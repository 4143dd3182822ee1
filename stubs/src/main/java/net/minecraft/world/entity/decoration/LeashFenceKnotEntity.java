// Stand-in for net.minecraft.world.entity.decoration.LeashFenceKnotEntity (Minecraft 1.20.1).
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class LeashFenceKnotEntity extends HangingEntity {
    public LeashFenceKnotEntity(EntityType<? extends LeashFenceKnotEntity> type, Level level) {
        super(type, level);
    }

    // getOrCreateKnot: the knot already on that fence, or a new one added to the level.
    public static LeashFenceKnotEntity m_31844_(Level level, BlockPos pos) {
        for (LeashFenceKnotEntity knot : level.m_6443_(LeashFenceKnotEntity.class,
                new net.minecraft.world.phys.AABB(pos.m_123341_() - 1, pos.m_123342_() - 1, pos.m_123343_() - 1,
                        pos.m_123341_() + 2, pos.m_123342_() + 2, pos.m_123343_() + 2), knot -> pos.equals(knot.m_31748_()))) {
            return knot;
        }
        LeashFenceKnotEntity knot = new LeashFenceKnotEntity(EntityType.f_20464_, level);
        knot.f_31698_ = pos;
        knot.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level.m_7967_(knot);
        return knot;
    }

    /**
     * Empty here, so the knot keeps its box as placed, where the game's knot resets its position
     * and box around the fence post.
     */
    @Override
    public void m_7084_() {
    }
}
