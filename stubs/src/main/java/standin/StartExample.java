// Stand-in only, no such class in Forge: the start - loads the mod as the client does and prints what it registered.
package standin;

import jalrebex.slave.capability.VillagerWorkerCapability;
import jalrebex.slave.client.ClientSetup;
import jalrebex.slave.init.ModEntityTypes;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

public final class StartExample {
    private static final String MOD_ID = "hire_villager_worker";

    private StartExample() {
    }

    public static void main(String[] args) throws Exception {
        StandInLoader.load(Dist.CLIENT);
        ForgeRegistries.ITEMS.getEntries().stream().filter(e -> e.getKey().m_135827_().equals(MOD_ID))
                .forEach(e -> System.out.println("item        " + e.getKey()));
        ForgeRegistries.ENTITY_TYPES.getEntries().stream().filter(e -> e.getKey().m_135827_().equals(MOD_ID)).forEach(e -> {
            System.out.println("entity type " + e.getKey() + " " + e.getValue().m_20678_() + " x " + e.getValue().m_20679_());
            DefaultAttributes.SUPPLIERS.get(e.getValue()).values().forEach((attribute, value) ->
                    System.out.println("  attribute " + attribute.m_22087_() + " = " + value));
        });
        ClientLevel level = new ClientLevel();
        Villager villager = new Villager(net.minecraft.world.entity.EntityType.f_20492_, level);
        System.out.println("capability  " + VillagerWorkerCapability.INSTANCE.getName() + " registered="
                + VillagerWorkerCapability.INSTANCE.isRegistered() + ", on a villager: "
                + villager.getCapability(VillagerWorkerCapability.INSTANCE).isPresent());
        System.out.println("renderer    " + Minecraft.m_91087_().m_91290_().m_114382_(ModEntityTypes.THE_UNOWN.get().m_20615_(level))
                .getClass().getName());
        System.out.println("layer       " + ClientSetup.THE_UNOWN_LAYER);
        for (KeyMapping key : Minecraft.m_91087_().f_91066_.f_92059_) {
            System.out.println("key mapping " + key.m_90860_() + " (" + key.m_90858_() + ")");
        }
    }
}
