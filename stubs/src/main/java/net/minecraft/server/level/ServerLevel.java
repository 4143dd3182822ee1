// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft 1.20.1).
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    // tick: every entity of the level, then the discarded ones are dropped.
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        for (Entity entity : List.copyOf(m_142646_())) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        m_142646_().removeIf(Entity::m_213877_);
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
