// Stand-in for net.minecraftforge.registries.ForgeRegistry (Forge 47).
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (values.putIfAbsent(key, value) != null) {
            throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        }
        keys.put(value, key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // Unknown keys give null here; Forge gives the registry default, such as air for items.
        return values.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    public Set<Map.Entry<ResourceLocation, V>> getEntries() {
        return values.entrySet();
    }
}
