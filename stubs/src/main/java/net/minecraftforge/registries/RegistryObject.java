// Stand-in for net.minecraftforge.registries.RegistryObject (Forge 47).
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<? super T> registry;

    RegistryObject(ResourceLocation name, IForgeRegistry<? super T> registry) {
        this.name = name;
        this.registry = registry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) Objects.requireNonNull(registry.getValue(name), () -> "Registry Object not present: " + name);
    }
}
