// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer (Minecraft 1.20.1).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;

    protected EntityRenderer(EntityRendererProvider.Context context) { f_114476_ = context.dispatcher; }

    public abstract ResourceLocation m_5478_(T entity);

    protected boolean m_6512_(T entity) { return entity.m_20151_() && entity.m_8077_(); }

    /**
     * Empty here; the game's base render draws the name tag when shown.
     */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {}
}
