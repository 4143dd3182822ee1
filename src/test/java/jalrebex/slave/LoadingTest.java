/*
 * Checks what mod loading leaves behind: registry entries, the entity size and default attributes,
 * the capability and where it attaches, and the client renderer and key mapping. A second test
 * saves and reloads a villager to show the four capability flags are written to and read from
 * entity data.
 */
package jalrebex.slave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalrebex.slave.capability.VillagerWorkerCapability;
import jalrebex.slave.client.KeyBindings;
import jalrebex.slave.client.renderer.TheUnownRenderer;
import jalrebex.slave.entity.TheUnownEntity;
import jalrebex.slave.init.ModEntityTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends GameTest {

    @Test
    void loadingRegistersItemsEntityCapabilityAndClientParts() {
        // Both item ids must resolve; a missing registration makes getValue return null here.
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("hire_villager_worker", "money")));
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("hire_villager_worker", "the_unown_spawn_egg")));
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("hire_villager_worker", "the_unown"));
        assertEquals(ModEntityTypes.THE_UNOWN.get(), type);
        // Width and height of the hitbox, the same size as a villager's.
        assertEquals(0.6F, type.m_20678_());
        assertEquals(1.95F, type.m_20679_());
        // The default attribute set for the type, read back value by value: 0.3, 20, 16 and 2.
        AttributeSupplier attributes = DefaultAttributes.m_22297_(ModEntityTypes.THE_UNOWN.get());
        assertEquals(0.3, attributes.m_22245_(Attributes.f_22279_), 1e-6);
        assertEquals(20.0, attributes.m_22245_(Attributes.f_22276_));
        assertEquals(16.0, attributes.m_22245_(Attributes.f_22277_));
        assertEquals(2.0, attributes.m_22245_(Attributes.f_22281_));
        assertTrue(VillagerWorkerCapability.INSTANCE.isRegistered());

        // Only the villager gets the capability; the sheep and the mod's own worker entity must
        // not, which matches the Villager check in CapabilityEvents.
        assertTrue(spawn(EntityType.f_20492_, level, 0, 0).getCapability(VillagerWorkerCapability.INSTANCE).isPresent());
        assertFalse(spawn(EntityType.f_20520_, level, 0, 0).getCapability(VillagerWorkerCapability.INSTANCE).isPresent());
        assertFalse(spawn(ModEntityTypes.THE_UNOWN.get(), level, 0, 0).getCapability(VillagerWorkerCapability.INSTANCE).isPresent());

        // The client side runs in the same process because the mod was loaded for the client.
        Minecraft minecraft = Minecraft.m_91087_();
        TheUnownEntity unown = ModEntityTypes.THE_UNOWN.get().m_20615_(new ClientLevel());
        assertInstanceOf(TheUnownRenderer.class, minecraft.m_91290_().m_114382_(unown));
        // The client's key mapping array must hold exactly CHAIN_KEY, so any extra mapping added
        // later breaks this test.
        assertEquals(java.util.List.of(KeyBindings.CHAIN_KEY), java.util.List.of(minecraft.f_91066_.f_92059_));
    }

    @Test
    void villagerWorkerFlagsSurviveSaveAndLoad() {
        // All four flags are set to true, the opposite of a fresh state, so any flag left out of
        // saving shows up as false.
        Villager villager = spawn(EntityType.f_20492_, level, 0, 0);
        villager.getCapability(VillagerWorkerCapability.INSTANCE).ifPresent(cap -> {
            cap.setHired(true);
            cap.setSad(true);
            cap.setChained(true);
            cap.setDisguisedAsSheep(true);
        });

        // reload writes the villager to a tag and reads it into a new entity, so the capability's
        // save and load both run.
        VillagerWorkerCapability loaded = reload(villager, level).getCapability(VillagerWorkerCapability.INSTANCE).orElse(null);

        assertTrue(loaded.isHired());
        assertTrue(loaded.isSad());
        assertTrue(loaded.isChained());
        assertTrue(loaded.isDisguisedAsSheep());
    }
}
