// Stand-in for net.minecraftforge.registries.RegisterEvent (Forge 47).
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(IForgeRegistry<T> registry, ResourceLocation name, Supplier<T> valueSupplier) {
        if (registry == this.registry) {
            ((IForgeRegistry<T>) this.registry).register(name, valueSupplier.get());
        }
    }
}
