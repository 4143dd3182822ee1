/*
 * Holds four per-entity boolean flags (hired, sad, chained, disguised as sheep) and lets Forge
 * attach them to an entity through the nested Provider. The Provider owns one instance and hands
 * it out through a LazyOptional only when asked for INSTANCE, so every getCapability caller on
 * that entity reads and changes the same object. Persistence also runs through the Provider:
 * serializeNBT builds a fresh tag and fills it with saveNBTData, and deserializeNBT passes a tag
 * to loadNBTData, which reads the same four keys.
 */
package jalrebex.slave.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VillagerWorkerCapability {
    /**
     * Handle built from the generic token; getCapability compares each request against it, and the
     * event classes look the flags up with it.
     */
    public static final Capability<VillagerWorkerCapability> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {});
    public static final ResourceLocation KEY = new ResourceLocation("hire_villager_worker", "villager_worker");

    private boolean isHired = false;
    private boolean isSad = false;
    private boolean isChained = false;
    private boolean disguisedAsSheep = false;

    // Getter und Setter
    public boolean isHired() {
        return isHired;
    }

    public void setHired(boolean hired) {
        this.isHired = hired;
    }

    public boolean isSad() {
        return isSad;
    }

    public void setSad(boolean sad) {
        this.isSad = sad;
    }

    public boolean isChained() {
        return isChained;
    }

    public void setChained(boolean chained) {
        this.isChained = chained;
    }

    public boolean isDisguisedAsSheep() {
        return disguisedAsSheep;
    }

    public void setDisguisedAsSheep(boolean disguisedAsSheep) {
        this.disguisedAsSheep = disguisedAsSheep;
    }

    // NBT-Speicherung
    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128379_("isHired", isHired);
        nbt.m_128379_("isSad", isSad);
        nbt.m_128379_("isChained", isChained);
        nbt.m_128379_("disguisedAsSheep", disguisedAsSheep);
    }

    /**
     * The keys here must stay identical to those written in saveNBTData, otherwise a saved flag is
     * not restored into its field.
     */
    public void loadNBTData(CompoundTag nbt) {
        isHired = nbt.m_128471_("isHired");
        isSad = nbt.m_128471_("isSad");
        isChained = nbt.m_128471_("isChained");
        disguisedAsSheep = nbt.m_128471_("disguisedAsSheep");
    }

    // Provider für die Capability
    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        /**
         * Registers the capability type with the event passed in; when this runs is up to the
         * caller that subscribes it.
         */
        public static void register(RegisterCapabilitiesEvent event) {
            event.register(VillagerWorkerCapability.class);
        }

        private final VillagerWorkerCapability capability = new VillagerWorkerCapability();
        private final LazyOptional<VillagerWorkerCapability> optional = LazyOptional.of(() -> capability);

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // Any other capability gets an empty optional, and the side argument is not read, so
            // every side gets the same answer.
            return INSTANCE.equals(cap) ? optional.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();
            capability.saveNBTData(nbt);
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            capability.loadNBTData(nbt);
        }
    }
}
