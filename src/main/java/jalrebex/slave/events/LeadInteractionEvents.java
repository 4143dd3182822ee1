package jalrebex.slave.events;

import jalrebex.slave.capability.VillagerWorkerCapability;
import jalrebex.slave.entity.TheUnownEntity;
import jalrebex.slave.util.VillagerLeadUtil;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Lead-Interaktionsevents für Villager und TheUnown-Entitäten
 */
@Mod.EventBusSubscriber(modid = "hire_villager_worker")
public class LeadInteractionEvents {

    /**
     * Behandelt Interaktionen mit Villagern und TheUnown-Entitäten
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        ItemStack stack = event.getItemStack();
        Entity target = event.getTarget();
        Player player = event.getEntity();
        Level level = player.m_9236_();

        // Both branches act only while holding Items.f_42655_. The the_unown branch acts only when
        // f_46443_ is false; the villager branch hires on both sides and leads on the server only.
        if (target instanceof TheUnownEntity) {
            if (stack.m_41720_() == Items.f_42655_ && !level.f_46443_) {
                // Clearing cancellation here does not stop lower-priority listeners from
                // cancelling again.
                event.setCanceled(false);
            }
        } else if (target instanceof Villager villager) {
            if (stack.m_41720_() == Items.f_42655_) {
                villager.getCapability(VillagerWorkerCapability.INSTANCE).ifPresent(cap -> {
                    // Hiring happens once; an already-hired villager is put on the lead instead.
                    // VillagerEvents.onVillagerInteract returns early for this item, so its hit
                    // and disguise actions never fire on the same click.
                    if (!cap.isHired()) {
                        cap.setHired(true);
                        event.setCanceled(false);
                    } else if (!level.f_46443_ && VillagerLeadUtil.attachLeadToVillager(player, level, villager, event.getHand()) == InteractionResult.SUCCESS) {
                        // The game's own click would see the player as holder and drop the leash again.
                        event.setCanceled(true);
                    }
                });
            }
        }
    }

    /**
     * Setzt Ketten-Status und KI angeheuerter Villager je nach Halter der Leine
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Runs every tick for every villager, but unhired villagers are never touched.
        if (event.getEntity() instanceof Villager villager) {
            villager.getCapability(VillagerWorkerCapability.INSTANCE).ifPresent(cap -> {
                if (cap.isHired()) {
                    if (villager.m_21523_()) {
                        Entity holder = villager.m_21524_();
                        // Chained only while leashed to a non-player holder, such as a fence knot.
                        // Being held by a player or being unleashed clears both flags.
                        if (holder != null && !(holder instanceof Player)) {
                            cap.setChained(true);
                            // VillagerEvents.onVillagerUpdate also writes m_21557_ on this event,
                            // by the same rule for the holder.
                            villager.m_21557_(true);
                        } else {
                            cap.setChained(false);
                            villager.m_21557_(false);
                        }
                    } else {
                        cap.setChained(false);
                        villager.m_21557_(false);
                    }
                }
            });
        }
    }
}
