// Stand-in for net.minecraft.world.damagesource.DamageSources (Minecraft 1.20.1).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /**
     * Each call here builds a new source, where the game's DamageSources hands back one kept
     * starve source.
     */
    public DamageSource m_269064_() {
        return new DamageSource("starve", null);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }
}
