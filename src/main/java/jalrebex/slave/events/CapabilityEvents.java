/*
 * Gives worker state to villagers on the Forge game bus and registers the capability type on the
 * mod bus. Attaching happens once for each entity as it is built, while registration happens once
 * at startup in the nested ModBus class.
 */
package jalrebex.slave.events;

import jalrebex.slave.capability.VillagerWorkerCapability;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hire_villager_worker")
public class CapabilityEvents {

    /**
     * Every villager, and no other entity, carries the worker state.
     */
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Villager) {
            // Each villager gets its own Provider instance under KEY, so flags set on one villager
            // do not show up on another.
            event.addCapability(VillagerWorkerCapability.KEY, new VillagerWorkerCapability.Provider());
        }
    }

    /**
     * Nested because RegisterCapabilitiesEvent is posted on the mod bus, while the outer class
     * listens on the game bus.
     */
    @Mod.EventBusSubscriber(modid = "hire_villager_worker", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus {
        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
            VillagerWorkerCapability.Provider.register(event);
        }
    }
}
