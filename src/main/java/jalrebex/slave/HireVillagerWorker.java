package jalrebex.slave;

import jalrebex.slave.init.ModEntityTypes;
import jalrebex.slave.init.ModItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("hire_villager_worker")
public class HireVillagerWorker {

    public HireVillagerWorker() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Both registers are handed to the mod bus, so the items and the entity type reach the game.
        ModEntityTypes.ENTITY_TYPES.register(modEventBus);
        ModItems.register(modEventBus);
    }
}
