// Stand-in for net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket (Minecraft 1.20.1).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<Object> {
    private final int id;
    private final Vec3 motion;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this.id = entity.m_19879_();
        // Keeps the motion exact; Minecraft clamps each axis to ±3.9 in 1/8000 steps.
        this.motion = entity.m_20184_();
    }

    public int m_133192_() {
        return id;
    }

    public Vec3 motion() {
        return motion;
    }
}
