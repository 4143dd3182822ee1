/*
 * Watches server chat for a message made only of digits and passes it, through
 * processMiningAmountMessage, to every hired TheUnownEntity found by m_6443_ in the area
 * m_82400_(16.0) built from the player whose owner's m_20148_ equals the sender's. The text is
 * taken from getMessage, or from getRawText if that throws, and the handler gives up if both
 * throw. Empty or non-numeric text, and senders not in a ServerLevel, leave the event untouched.
 * The event is cancelled only when at least one worker got the number; any exception is printed
 * and not rethrown.
 */
package jalrebex.slave.events;

import java.util.List;

import jalrebex.slave.entity.TheUnownEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hire_villager_worker")
public class ChatEventHandler {

    /**
     * HIGHEST priority lets this run before normal listeners, so once it cancels, listeners that
     * do not receive cancelled events never see the number.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onChatMessage(ServerChatEvent event) {
        try {
            // Verwende sichere Methoden, um mit ComponentContents umzugehen
            String chatMessage = "";

            // Methode 1: Wenn getMessage() verfügbar ist
            try {
                chatMessage = event.getMessage().getString();
                System.out.println("ChatEventHandler: Methode 1 (getMessage) erfolgreich");
            } catch (Exception e1) {
                // Methode 2: Wenn getRawText() verfügbar ist
                try {
                    chatMessage = event.getRawText();
                    System.out.println("ChatEventHandler: Methode 2 (getRawText) erfolgreich");
                } catch (Exception e2) {
                    // Fallback: Versuche andere Methoden-Zugriffe
                    chatMessage = event.toString();
                    // The toString text is only printed, never parsed, so reaching this branch
                    // always ends the handler.
                    System.out.println("ChatEventHandler: Fallback-Methode (toString) verwendet");
                    System.out.println("Chat Event Details: " + chatMessage);

                    // Wir geben auf, die Nachricht konnte nicht extrahiert werden
                    return;
                }
            }

            // An empty string could not match the digit pattern anyway; returning here only skips
            // the lookups and log lines below.
            if (chatMessage.isEmpty()) {
                System.out.println("ChatEventHandler: Leere Nachricht, wird übersprungen");
                return;
            }

            System.out.println("ChatEventHandler: Chat-Nachricht empfangen: " + chatMessage);

            Player player = event.getPlayer();
            // Each of these checks ends the handler before the cast to ServerLevel below, which
            // would throw on any other level type.
            if (player == null || player.m_9236_() == null || !(player.m_9236_() instanceof ServerLevel)) {
                System.out.println("ChatEventHandler: Kein gültiger Spieler gefunden");
                return;
            }

            // Prüfe, ob die Nachricht eine Zahl ist
            if (!chatMessage.matches("\\d+")) {
                // Wenn keine Zahl, brechen wir ab, aber markieren die Nachricht nicht als abgebrochen
                return;
            }

            // Wir haben eine Zahl
            System.out.println("ChatEventHandler: Zahlen-Nachricht erkannt: " + chatMessage);

            // Finde alle angestellten Arbeiter in der Nähe
            ServerLevel level = (ServerLevel) player.m_9236_();

            List<TheUnownEntity> nearbyWorkers = level.m_6443_(TheUnownEntity.class,
                    player.m_20191_().m_82400_(16.0),
                    entity -> {
                        // getOwner is checked for null before it is dereferenced, so an ownerless
                        // worker is left out, as is any worker not hired.
                        if (entity.isHired() && entity.getOwner() != null &&
                                entity.getOwner().m_20148_().equals(player.m_20148_())) {
                            System.out.println("ChatEventHandler: Arbeiter gefunden, Besitzer ist der Spieler");
                            return true;
                        }
                        return false;
                    });

            System.out.println("ChatEventHandler: Anzahl gefundener Arbeiter: " + nearbyWorkers.size());

            // Every matching worker gets the same text, so with two workers in range both receive
            // "12".
            boolean processed = false;
            for (TheUnownEntity worker : nearbyWorkers) {
                System.out.println("ChatEventHandler: Verarbeite Arbeiter-Interaktion");
                worker.processMiningAmountMessage(player, chatMessage);
                processed = true;
            }

            // Nur wenn wir wirklich einen Arbeiter gefunden und die Nachricht verarbeitet haben
            if (processed) {
                // Cancelling only after a worker handled it means "12" typed with no matching
                // worker in range still shows up in chat as usual.
                event.setCanceled(true);
            }
        } catch (Exception e) {
            System.out.println("ChatEventHandler: Fehler beim Verarbeiten der Chat-Nachricht: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
