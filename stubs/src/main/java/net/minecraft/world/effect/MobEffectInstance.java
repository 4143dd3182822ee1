// Stand-in for net.minecraft.world.effect.MobEffectInstance (Minecraft 1.20.1).
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    // Counts one tick down; false once the effect has run out.
    public boolean m_19552_() {
        return --duration > 0;
    }
}
