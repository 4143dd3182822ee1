// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.20.1).
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_ = new Options();
    private final EntityRenderDispatcher entityRenderDispatcher;

    /**
     * The game's takes launch settings and starts the client; this only posts three registration
     * events and builds a dispatcher.
     */
    public Minecraft(IEventBus modBus) {
        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterKeyMappingsEvent(f_91066_));
        entityRenderDispatcher = new EntityRenderDispatcher(new EntityModelSet(layers));
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
}
