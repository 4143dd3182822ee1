// Stand-in for net.minecraft.core.particles.ParticleType (Minecraft 1.20.1).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
