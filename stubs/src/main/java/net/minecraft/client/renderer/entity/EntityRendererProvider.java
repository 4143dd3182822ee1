// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider (Minecraft 1.20.1).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        final EntityRenderDispatcher dispatcher;
        /**
         * A fresh blank one per context here; the game passes in the client's shared item-in-hand
         * renderer.
         */
        private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
        private final EntityModelSet modelSet;

        public Context(EntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
            this.dispatcher = dispatcher;
            this.modelSet = modelSet;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) { return modelSet.m_171103_(layer); }

        public ItemInHandRenderer m_234598_() { return itemInHandRenderer; }
    }
}
