// Stand-in for net.minecraft.world.entity.decoration.HangingEntity (Minecraft 1.20.1).
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class HangingEntity extends Entity {
    protected BlockPos f_31698_;

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) {
        super(type, level);
    }

    public BlockPos m_31748_() {
        return f_31698_;
    }

    public abstract void m_7084_();

    /**
     * Saves and loads nothing, while the game's entity stores its block position.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }
}
