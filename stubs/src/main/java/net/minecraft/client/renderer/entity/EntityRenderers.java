// Stand-in for net.minecraft.client.renderer.entity.EntityRenderers (Minecraft 1.20.1).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.npc.Villager;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    static {
        // Only villager and sheep are registered, with no layers and no real sheep model; the game
        // registers every type, adding profession, head, crossed-arms and fur layers.
        m_174036_(EntityType.f_20492_, c -> new MobRenderer<Villager, VillagerModel<Villager>>(c,
                new VillagerModel<>(LayerDefinition.m_171565_(VillagerModel.m_171052_(), 64, 64).m_171564_()), 0.5F) {
            public ResourceLocation m_5478_(Villager entity) { return new ResourceLocation("minecraft:textures/entity/villager/villager.png"); }
        });
        m_174036_(EntityType.f_20520_, c -> new MobRenderer<Sheep, EntityModel<Sheep>>(c, new EntityModel<>() {
            public void m_6973_(Sheep entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}
        }, 0.7F) {
            public ResourceLocation m_5478_(Sheep entity) { return new ResourceLocation("minecraft:textures/entity/sheep/sheep.png"); }
        });
    }

    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }

    public static Map<EntityType<?>, EntityRenderer<?>> m_174049_(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.m_174009_(context)));
        return renderers;
    }
}
