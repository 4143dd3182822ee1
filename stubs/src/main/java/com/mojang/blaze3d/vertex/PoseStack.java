// Stand-in for com.mojang.blaze3d.vertex.PoseStack (Minecraft 1.20.1).
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void m_252880_(float x, float y, float z) {}
}
