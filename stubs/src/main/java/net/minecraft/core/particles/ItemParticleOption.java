// Stand-in for net.minecraft.core.particles.ItemParticleOption (Minecraft 1.20.1).
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public record ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack item) implements ParticleOptions {
}
