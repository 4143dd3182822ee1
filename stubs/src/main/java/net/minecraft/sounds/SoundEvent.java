// Stand-in for net.minecraft.sounds.SoundEvent (Minecraft 1.20.1); the stand-in plays no sounds.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    public static SoundEvent m_262824_(ResourceLocation location) {
        return new SoundEvent();
    }
}
