// Stand-in for net.minecraft.client.renderer.entity.layers.CrossedArmsItemLayer (Minecraft 1.20.1).
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;

public class CrossedArmsItemLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * Draws nothing; the game's layer renders the held item.
     */
    public CrossedArmsItemLayer(RenderLayerParent<T, M> parent, ItemInHandRenderer itemInHandRenderer) { super(parent); }
}
