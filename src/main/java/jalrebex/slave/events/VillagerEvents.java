/*
 * Server and client handlers for villagers hired through VillagerWorkerCapability, plus
 * TheUnownEntity where leashing and joining a level are concerned. Right-clicking a hired villager
 * with Items.f_42398_ marks it sad, lowers its m_6080_ value and sets its motion from the player's
 * m_20154_. Right-clicking with Items.f_41870_ toggles the sheep disguise that
 * VillagerDisguiseEvents draws, and clicks with Items.f_42655_ are left to LeadInteractionEvents.
 * Right-clicking a fence ties hired villagers and TheUnown entities held by the player to a knot
 * there. Each tick and on joining a level, m_21557_ is written for hired entities from their leash
 * holder and chained state.
 */
package jalrebex.slave.events;

import jalrebex.slave.capability.VillagerWorkerCapability;
import jalrebex.slave.entity.TheUnownEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hire_villager_worker")
public class VillagerEvents {

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onVillagerInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof Villager villager) {
            Player player = event.getEntity();

            // Returning before the capability is read leaves these clicks wholly to
            // LeadInteractionEvents, whose HIGHEST-priority handler has already run.
            if (player.m_21205_().m_150930_(Items.f_42655_)) {
                return;
            }

            villager.getCapability(VillagerWorkerCapability.INSTANCE).ifPresent(cap -> {
                // Schlagen: Dorfbewohner wird traurig und zurückgestoßen
                if (player.m_21205_().m_150930_(Items.f_42398_) && cap.isHired()) {
                    cap.setSad(true);

                    // Lowers the m_6080_ value by 15, e.g. 90 becomes 75; the task scheduled below
                    // later sets it to m_146908_.
                    villager.m_5616_(villager.m_6080_() - 15.0f);

                    // The motion is set and sent only when the player is a ServerPlayer, since the
                    // packet goes out through serverPlayer.f_8906_.
                    if (player instanceof ServerPlayer serverPlayer) {
                        Vec3 knockback = player.m_20154_().m_82542_(0.3, 0.1, 0.3);
                        villager.m_20256_(knockback);

                        // The packet is built after the motion is set, so it carries the new
                        // value.
                        serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(villager));
                    }

                    // Only a server level has a server to run the task; on the client the yaw stays lowered.
                    if (!villager.m_9236_().m_5776_()) {
                        // The lambda reads m_146908_ when the task runs, not when it is scheduled.
                        villager.m_9236_().m_7654_().m_6937_(new TickTask(5, () -> {
                            villager.m_5616_(villager.m_146908_());
                        }));
                    }

                    // Cancelling stops the normal villager interaction for this click. Both actions
                    // read the main hand, so the click counts as used, and the game gives the off
                    // hand no turn that would run them again.
                    event.setCanceled(true);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                }

                // Schaf-Tarnung umschalten
                if (player.m_21205_().m_150930_(Items.f_41870_) && cap.isHired()) {
                    // The toggle runs on whichever side handles the click, but only the server
                    // sends the message and takes an item.
                    cap.setDisguisedAsSheep(!cap.isDisguisedAsSheep());

                    if (!villager.m_9236_().m_5776_()) {
                        if (cap.isDisguisedAsSheep()) {
                            player.m_213846_(Component.m_237113_("Dorfbewohner als Schaf getarnt!"));
                        } else {
                            player.m_213846_(Component.m_237113_("Dorfbewohner-Tarnung entfernt!"));
                        }

                        // An item is taken only when turning the disguise on and only when
                        // m_150110_().f_35937_ is false; turning it off costs nothing.
                        if (cap.isDisguisedAsSheep() && !player.m_150110_().f_35937_) {
                            player.m_21205_().m_41774_(1);
                        }
                    }

                    // The null first argument is passed on both sides; the sound is played whether
                    // or not the level is client-side.
                    villager.m_9236_().m_6263_(null, villager.m_20185_(), villager.m_20186_(), villager.m_20189_(),
                            SoundEvents.f_12341_, SoundSource.NEUTRAL, 1.0F, 1.0F);

                    event.setCanceled(true);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                }
            });
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerInteractBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        Player player = event.getEntity();

        if (!level.m_5776_() && level.m_8055_(event.getPos()).m_60734_() instanceof FenceBlock) {
            // Every entity in the area m_82400_(7.0) built from the player is checked; the holder
            // test below picks the ones to tie.
            for (var entity : level.m_45976_(Entity.class, player.m_20191_().m_82400_(7.0))) {
                // Villager
                if (entity instanceof Villager villager) {
                    // Only villagers whose holder is this exact player are tied; ones held by
                    // someone else or already by a knot are skipped.
                    if (villager.m_21523_() && villager.m_21524_() == player) {
                        villager.getCapability(VillagerWorkerCapability.INSTANCE).ifPresent(cap -> {
                            if (cap.isHired()) {
                                // m_31844_ is called once per matching entity with the same
                                // position, so several entities can be tied at one fence in a
                                // single click.
                                LeashFenceKnotEntity knot = LeashFenceKnotEntity.m_31844_(level, event.getPos());
                                villager.m_21463_(knot, true);
                                event.setCanceled(true);
                            }
                        });
                    }
                }

                // TheUnown
                if (entity instanceof TheUnownEntity unown) {
                    // Unlike villagers, TheUnown needs no hired check here; any one held by the
                    // player is tied.
                    if (unown.m_21523_() && unown.m_21524_() == player) {
                        LeashFenceKnotEntity leashKnot = LeashFenceKnotEntity.m_31844_(level, event.getPos());
                        unown.m_21463_(leashKnot, true);
                        event.setCanceled(true);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onVillagerUpdate(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Villager villager) {
            villager.getCapability(VillagerWorkerCapability.INSTANCE).ifPresent(cap -> {
                if (cap.isHired()) {
                    // Runs on every tick for each hired villager, passing the villager's own
                    // m_7141_ value to m_34375_.
                    villager.m_34375_(villager.m_7141_());

                    // Being leashed to a non-player holder sets the flag true, as in
                    // LeadInteractionEvents, so a villager led by a player keeps its AI. Otherwise
                    // it is cleared only if the villager is not chained.
                    if (villager.m_21523_() && !(villager.m_21524_() instanceof Player)) {
                        villager.m_21557_(true);
                    } else if (!cap.isChained()) {
                        villager.m_21557_(false);
                    }
                }
            });
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        // Only the server writes flags on join; the client level is skipped.
        if (!event.getLevel().m_5776_()) {
            Entity entity = event.getEntity();

            // Villager
            if (entity instanceof Villager villager) {
                villager.getCapability(VillagerWorkerCapability.INSTANCE).ifPresent(cap -> {
                    if (cap.isHired()) {
                        // A hired villager gets true on joining whatever its leash state; the tick
                        // handlers then rewrite the flag from the holder and chained state.
                        villager.m_21557_(true);
                    }
                });
            }

            // TheUnown
            if (entity instanceof TheUnownEntity unown) {
                // TheUnown gets true only if hired and held by a non-player, the same rule the
                // tick handlers apply to villagers.
                if (unown.isHired() && unown.m_21523_() && !(unown.m_21524_() instanceof Player)) {
                    unown.m_21557_(true);
                }
            }
        }
    }
}
