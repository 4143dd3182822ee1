// Stand-in for net.minecraft.world.level.storage.DimensionDataStorage (Minecraft 1.20.1): the world's data folder is a map of tags by name.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> folder;

    public DimensionDataStorage(Map<String, CompoundTag> folder) {
        this.folder = folder;
    }

    // computeIfAbsent: the loaded data, else the data read from the folder, else new data.
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> folder.containsKey(key) ? load.apply(folder.get(key)) : create.get());
    }

    // save: the dirty data is written to the folder.
    public void m_78151_() {
        cache.forEach((name, data) -> {
            if (data.m_77764_()) {
                folder.put(name, data.m_7176_(new CompoundTag()));
            }
        });
    }
}
