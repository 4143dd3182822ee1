// Stand-in for net.minecraft.client.model.geom.ModelPart (Minecraft 1.20.1).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public boolean f_104207_ = true;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.children = children; }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public boolean m_233562_(String name) { return children.containsKey(name); }

    /**
     * No-op here; the game's part applies its offset and rotation.
     */
    public void m_104299_(PoseStack poseStack) {}

    public static class Cube {}
}
