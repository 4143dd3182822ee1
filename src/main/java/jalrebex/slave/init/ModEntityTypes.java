/*
 * Registers one creature entity type, "the_unown", in the hire_villager_worker namespace through a
 * deferred register, and gives it its attributes when Forge fires the attribute-creation event.
 * The type is only built inside the supplier. So THE_UNOWN.get() works only after ENTITY_TYPES has
 * been registered on an event bus and registration has run, and the attribute handler depends on
 * that order.
 */
package jalrebex.slave.init;

import jalrebex.slave.entity.TheUnownEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "hire_villager_worker", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "hire_villager_worker");

    public static final RegistryObject<EntityType<TheUnownEntity>> THE_UNOWN =
            ENTITY_TYPES.register("the_unown", () ->
                    EntityType.Builder.m_20704_(TheUnownEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.95F)
                            .m_20702_(10)
                            .m_20712_(new ResourceLocation("hire_villager_worker", "the_unown").toString()));

    @SubscribeEvent
    public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        // Each living entity type needs an attribute entry from this event, so the builder from
        // createAttributes is finished with m_22265_ and stored for THE_UNOWN.
        event.put(THE_UNOWN.get(), TheUnownEntity.createAttributes().m_22265_());
    }
}
