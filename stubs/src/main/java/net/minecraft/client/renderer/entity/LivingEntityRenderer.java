// Stand-in for net.minecraft.client.renderer.entity.LivingEntityRenderer (Minecraft 1.20.1).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    private final M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    protected final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override
    public M m_7200_() { return model; }

    /**
     * Records a Drawn entry instead of drawing, passes zero limb swing and posts no Post event,
     * unlike the game's renderer.
     */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, poseStack, buffers, packedLight))) return;
        float headYaw = entity.m_6080_(), bodyYaw = entity.f_20883_, xRot = entity.m_146909_();
        model.m_6973_(entity, 0, 0, entity.f_19797_ + partialTick, headYaw - bodyYaw, xRot);
        f_114476_.drawn.add(new EntityRenderDispatcher.Drawn(entity, model, List.copyOf(layers), m_5478_(entity), m_6512_(entity),
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), yaw, headYaw, bodyYaw, xRot));
    }
}
