// Stand-in for net.minecraft.world.entity.ai.control.LookControl (Minecraft 1.20.1); the stand-in does not turn heads.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
    }
}
