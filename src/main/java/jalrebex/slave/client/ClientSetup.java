/*
 * Client-only mod-bus handlers that make the worker entity drawable and its key bindable. The
 * handlers register a villager-shaped layer under THE_UNOWN_LAYER, bind the registered entity type
 * to TheUnownRenderer, and register KeyBindings.CHAIN_KEY. Forge calls these static methods on the
 * mod bus during client startup, and the renderer can only bake its model once the layer
 * definition exists.
 */
package jalrebex.slave.client;

import jalrebex.slave.client.renderer.TheUnownRenderer;
import jalrebex.slave.init.ModEntityTypes;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hire_villager_worker", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    /**
     * The villager-shaped layer that TheUnownRenderer bakes its model from.
     */
    public static final ModelLayerLocation THE_UNOWN_LAYER =
            new ModelLayerLocation(new ResourceLocation("hire_villager_worker", "the_unown"), "main");

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The mesh is the villager one, and the two 64s are the texture width and height in
        // pixels.
        event.registerLayerDefinition(THE_UNOWN_LAYER, () -> LayerDefinition.m_171565_(VillagerModel.m_171052_(), 64, 64));
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Reading THE_UNOWN.get() requires the entity registry to be filled already, which holds
        // by the time this event fires.
        event.registerEntityRenderer(ModEntityTypes.THE_UNOWN.get(), TheUnownRenderer::new);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Registered here so the key shows up in the controls list; LoadingTest expects it to be
        // the only mapping.
        event.register(KeyBindings.CHAIN_KEY);
    }
}
