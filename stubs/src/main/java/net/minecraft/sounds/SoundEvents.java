// Stand-in for net.minecraft.sounds.SoundEvents (Minecraft 1.20.1).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11871_ = of("entity.experience_orb.pickup");
    public static final SoundEvent f_12019_ = of("entity.item.pickup");
    public static final SoundEvent f_12275_ = of("entity.player.levelup");
    public static final SoundEvent f_12316_ = of("entity.player.attack.strong");
    public static final SoundEvent f_12317_ = of("entity.player.attack.sweep");
    public static final SoundEvent f_12321_ = of("entity.player.burp");
    public static final SoundEvent f_12341_ = of("entity.sheep.ambient");
    public static final SoundEvent f_12442_ = of("block.stone.break");
    public static final SoundEvent f_12507_ = of("entity.villager.no");
    public static final SoundEvent f_12508_ = of("entity.villager.trade");
    public static final SoundEvent f_12509_ = of("entity.villager.yes");

    /**
     * Makes unregistered events; Minecraft registers each in the sound event registry.
     */
    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
