/*
 * Draws TheUnownEntity with a VillagerModelWithArms baked from ClientSetup.THE_UNOWN_LAYER and a
 * shadow size of 0.5. Every entity gets the stock villager texture. A CrossedArmsItemLayer is
 * added to draw a held item. m_6512_ returns true for every entity regardless of its state.
 */
package jalrebex.slave.client.renderer;

import jalrebex.slave.client.ClientSetup;
import jalrebex.slave.client.model.VillagerModelWithArms;
import jalrebex.slave.entity.TheUnownEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.CrossedArmsItemLayer;
import net.minecraft.resources.ResourceLocation;

public class TheUnownRenderer extends MobRenderer<TheUnownEntity, VillagerModelWithArms<TheUnownEntity>> {
    /**
     * One texture for all instances; nothing about the entity changes which image is used.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/villager/villager.png");

    public TheUnownRenderer(EntityRendererProvider.Context context) {
        super(context, new VillagerModelWithArms<>(context.m_174023_(ClientSetup.THE_UNOWN_LAYER)), 0.5F);
        this.m_115326_(new CrossedArmsItemLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(TheUnownEntity entity) {
        return TEXTURE;
    }

    @Override
    protected boolean m_6512_(TheUnownEntity entity) {
        return true;
    }
}
