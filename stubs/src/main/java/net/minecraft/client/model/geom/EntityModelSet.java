// Stand-in for net.minecraft.client.model.geom.EntityModelSet (Minecraft 1.20.1).
package net.minecraft.client.model.geom;

import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots;

    public EntityModelSet(Map<ModelLayerLocation, LayerDefinition> roots) { this.roots = roots; }

    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition layer = roots.get(location);
        if (layer == null) throw new IllegalArgumentException("No model for layer " + location);
        return layer.m_171564_();
    }
}
