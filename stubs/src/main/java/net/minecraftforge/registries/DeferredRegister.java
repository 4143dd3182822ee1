// Stand-in for net.minecraftforge.registries.DeferredRegister (Forge 47).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation key = new ResourceLocation(modid, name);
        // A repeated name replaces the earlier supplier here, while Forge throws instead.
        entries.put(key, supplier);
        return new RegistryObject<>(key, registry);
    }

    public void register(IEventBus bus) {
        bus.register(new Object() {
            @SubscribeEvent
            public void addEntries(RegisterEvent event) {
                entries.forEach((key, supplier) -> event.register(registry, key, supplier::get));
            }
        });
    }
}
