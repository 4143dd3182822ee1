// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher (Minecraft 1.20.1).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public final List<Drawn> drawn = new ArrayList<>(); // the stand-in's record of what was drawn (not in the game)
    private final Map<EntityType<?>, EntityRenderer<?>> renderers;

    /**
     * Renderers are built once here; the game rebuilds them on each resource reload.
     */
    public EntityRenderDispatcher(EntityModelSet models) {
        renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context(this, models));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    public record Drawn(Entity entity, EntityModel<?> model, List<RenderLayer<?, ?>> layers, ResourceLocation texture, boolean nameShown,
            double x, double y, double z, float yaw, float headYaw, float bodyYaw, float xRot) {}
}
