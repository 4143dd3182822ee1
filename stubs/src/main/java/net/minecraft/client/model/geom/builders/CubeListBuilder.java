// Stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder (Minecraft 1.20.1).
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
}
