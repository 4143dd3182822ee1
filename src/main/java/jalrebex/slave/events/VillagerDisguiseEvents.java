/*
 * Client render hook that, for a villager whose capability says it is disguised as a sheep,
 * cancels the villager's own render and draws a sheep instead. The sheep comes from FAKE_SHEEP and
 * is created once per villager in the villager's level. Before each frame it has the villager's
 * values copied onto it through m_20359_, m_5616_, f_20883_ and m_146926_. It is then passed to
 * the renderer the dispatcher returns for it, along with the villager's m_146908_ and the event's
 * partial tick, pose stack, buffers and light.
 */
package jalrebex.slave.events;

import java.util.Map;
import java.util.WeakHashMap;

import jalrebex.slave.capability.VillagerWorkerCapability;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hire_villager_worker", value = Dist.CLIENT)
public class VillagerDisguiseEvents {
    /**
     * One sheep per villager, created on the first disguised render. The villagers are held weakly,
     * so an entry goes with its unloaded villager, and a villager loaded again, in the same or a new
     * level, gets a new sheep in its own level.
     */
    private static final Map<Villager, Sheep> FAKE_SHEEP = new WeakHashMap<>();

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderVillager(RenderLivingEvent.Pre<Villager, ?> event) {
        if (event.getEntity() instanceof Villager villager) {
            villager.getCapability(VillagerWorkerCapability.INSTANCE).ifPresent(cap -> {
                if (cap.isDisguisedAsSheep()) {
                    // Cancelling stops the villager model being drawn in this frame, so only the
                    // sheep appears.
                    event.setCanceled(true);

                    Sheep fakeSheep = FAKE_SHEEP.computeIfAbsent(villager, key -> {
                        Sheep sheep = EntityType.f_20520_.m_20615_(villager.m_9236_());
                        if (sheep != null) {
                            sheep.m_20359_(villager);
                            sheep.m_5616_(villager.m_6080_());
                            sheep.f_20883_ = villager.f_20883_;
                        }
                        return sheep;
                    });

                    // The factory's copies only set up a new sheep; these repeat on every render
                    // because the villager's values change between frames.
                    fakeSheep.m_20359_(villager);
                    fakeSheep.m_5616_(villager.m_6080_());
                    fakeSheep.f_20883_ = villager.f_20883_;
                    fakeSheep.m_146926_(villager.m_146909_());

                    Minecraft mc = Minecraft.m_91087_();
                    EntityRenderer<? super Sheep> renderer = mc.m_91290_().m_114382_(fakeSheep);
                    renderer.m_7392_(fakeSheep, villager.m_146908_(), event.getPartialTick(),
                            event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
                }
            });
        }
    }
}
