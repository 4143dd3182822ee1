// Stand-in for net.minecraft.world.item.SpawnEggItem (Minecraft 1.20.1).
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public abstract class SpawnEggItem extends Item {
    protected SpawnEggItem(Properties properties) {
        super(properties);
    }

    public abstract EntityType<?> m_43228_(@Nullable CompoundTag tag);

    // useOn: spawns the egg's entity on top of the clicked block and uses one egg.
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        Entity entity = m_43228_(null).m_20615_(level);
        if (entity instanceof Mob) {
            // The entity always goes above the clicked block, whatever face was hit. The game
            // offsets it by the clicked face and also handles spawner blocks.
            BlockPos pos = context.m_8083_().m_7494_();
            entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            level.m_7967_(entity);
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
