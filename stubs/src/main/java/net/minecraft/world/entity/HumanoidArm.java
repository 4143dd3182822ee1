// Stand-in for net.minecraft.world.entity.HumanoidArm (Minecraft 1.20.1).
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
