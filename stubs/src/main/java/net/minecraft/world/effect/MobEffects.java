// Stand-in for net.minecraft.world.effect.MobEffects (Minecraft 1.20.1).
package net.minecraft.world.effect;

/**
 * Plain objects, unlike Minecraft's registered effects.
 */
public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect();
    public static final MobEffect f_19604_ = new MobEffect();
    public static final MobEffect f_19605_ = new MobEffect();
    public static final MobEffect f_19617_ = new MobEffect();
    public static final MobEffect f_19595_ = new MobEffect();
}
