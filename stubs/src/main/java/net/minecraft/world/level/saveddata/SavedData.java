// Stand-in for net.minecraft.world.level.saveddata.SavedData (Minecraft 1.20.1).
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    // save: writes the data into the tag and returns it.
    public abstract CompoundTag m_7176_(CompoundTag tag);

    // isDirty: only dirty data is written when the level saves; the mod's data says so itself.
    public boolean m_77764_() {
        return false;
    }
}
