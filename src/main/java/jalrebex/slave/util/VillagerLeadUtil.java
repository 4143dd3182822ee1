package jalrebex.slave.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import jalrebex.slave.capability.VillagerWorkerCapability;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Hilfsklasse für Villager-Leinen-Funktionalität.
 */
public class VillagerLeadUtil {

    /**
     * Ties one villager to a new knot at pos with no player or hire check. Returns false on null
     * input or any exception.
     */
    public static boolean attachLeadToFence(Villager villager, BlockPos pos) {

        System.out.println("Hallo");

        if (villager == null || pos == null) {
            return false;
        }

        // Every step runs inside one try, so a failure partway returns false without undoing the
        // earlier steps.
        try {
            // Leinenknoten erstellen und positionieren
            LeashFenceKnotEntity knot = LeashFenceKnotEntity.m_31844_(villager.m_9236_(), pos);
            knot.m_7084_(); // Platzierungsgeräusch abspielen

            // Leine direkt verbinden
            forceLeash(villager, knot);

            // This runs whichever forceLeash path was taken. A true result only means nothing
            // threw, because forceLeash's result is not checked.
            villager.m_21557_(true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Befestigt alle vom Spieler geführten, eingestellten Villager in der Nähe an einem Zaun
     */
    public static InteractionResult attachLeadToFence(Player player, Level level, BlockPos pos) {

        System.out.println("Hallo - alte Methode");

        // Erstelle ein LeashFenceKnotEntity, das wir wiederverwenden werden
        final LeashFenceKnotEntity[] leashKnot = {null};
        // Single-element arrays let the lambda below write these values, since captured locals
        // must be effectively final.
        final boolean[] attached = {false};

        // This is a cube measured from the block corner, not a sphere. For example, pos (10,64,10)
        // gives x 3..17, y 57..71, z 3..17.
        double radius = 7.0;
        List<Villager> villagers = level.m_45976_(
                Villager.class,
                new AABB(
                        pos.m_123341_() - radius,
                        pos.m_123342_() - radius,
                        pos.m_123343_() - radius,
                        pos.m_123341_() + radius,
                        pos.m_123342_() + radius,
                        pos.m_123343_() + radius
                )
        );

        // Suche nach Villagern, die mit diesem Spieler verbunden sind
        for (Villager villager : villagers) {
            // Compared by identity, so only villagers held by this exact player are handled.
            if (villager.m_21524_() == player) {
                // Prüfe, ob der Villager ein eingestellter Worker ist
                villager.getCapability(VillagerWorkerCapability.INSTANCE).ifPresent(capability -> {
                    if (capability.isHired()) {
                        // Erstelle Leinenknoten, nur falls wir noch keinen haben
                        if (leashKnot[0] == null) {
                            // The knot is created lazily, at most once per call. No knot appears
                            // if nothing qualifies, and all matching villagers share it.
                            leashKnot[0] = LeashFenceKnotEntity.m_31844_(level, pos);
                            leashKnot[0].m_7084_(); // Platzierungsgeräusch abspielen
                        }

                        // Verwende kombinierte Methode für zuverlässigere Ergebnisse
                        forceLeash(villager, leashKnot[0]);

                        // Set once a hired villager is processed, whether or not forceLeash
                        // succeeded.
                        attached[0] = true;
                    }
                });
            }
        }

        // PASS lets other handlers act when nothing was attached.
        return attached[0] ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * Verwendet eine Leine direkt auf einen Villager
     */
    public static InteractionResult attachLeadToVillager(Player player, Level level, Villager villager, InteractionHand hand) {
        // Nur eingestellte Villager behandeln
        if (!villager.getCapability(VillagerWorkerCapability.INSTANCE)
                .map(capability -> capability.isHired())
                .orElse(false)) {
            // A villager without the capability counts as not hired.
            return InteractionResult.PASS;
        }

        ItemStack itemstack = player.m_21120_(hand);
        // Acts only when the held stack is Items.f_42655_ and m_21523_() is false.
        if (itemstack.m_41720_() == Items.f_42655_ && !villager.m_21523_()) {
            // The client returns CONSUME without changing anything. Only the server binds the
            // villager and takes one item.
            if (!level.f_46443_) {
                // Leine an den Spieler binden
                villager.m_21463_(player, true);
                itemstack.m_41774_(1);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    /**
     * Befestigt einen verbundenen Villager an einem Zaun
     */
    public static InteractionResult attachToFence(BlockHitResult hitResult, Level level, Player player, Villager villager) {
        // Only the player currently holding this villager's leash can tie it up here.
        if (villager.m_21523_() && villager.m_21524_() == player) {
            BlockPos blockpos = hitResult.m_82425_();
            // Any block that is not a fence yields PASS, so normal block use continues.
            if (!(level.m_8055_(blockpos).m_60734_() instanceof FenceBlock)) {
                return InteractionResult.PASS;
            } else {
                if (!level.f_46443_) {
                    LeashFenceKnotEntity knot = LeashFenceKnotEntity.m_31844_(level, blockpos);
                    villager.m_21463_(knot, true);
                    villager.m_21557_(true); // setNoAi(true)
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * Löst den Villager von der Leine
     */
    public static void unleashVillager(Villager villager) {
        // If m_21523_() is false, nothing is reset, including the chained state.
        if (villager.m_21523_()) {
            villager.m_21455_(true, true); // Löst die Leine und lässt das Leinen-Item fallen
            // The AI call sits inside ifPresent, so a villager without the capability keeps its
            // m_21557_ state.
            villager.getCapability(VillagerWorkerCapability.INSTANCE).ifPresent(capability -> {
                // Status in Capability zurücksetzen
                capability.setChained(false);
                villager.m_21557_(false);
            });
        }
    }

    /**
     * Setzt die Leine-Verbindung für beliebige Entitäten durch direktes Setzen der Felder,
     * mit mehreren Fallback-Methoden.
     */
    private static boolean forceLeash(Entity entityToLeash, Entity leashHolder) {
        // Tries four paths in order and stops at the first that returns true. The first and third
        // paths also call m_21557_(true), while the second and fourth do not.
        try {
            // 1. Methode: Direktes Setzen der leashed-Felder (einfach und direkt)
            if (forceLeashWithUnobfuscatedNames(entityToLeash, leashHolder)) {
                return true;
            }

            // 2. Methode: Reflexion mit verschiedenen obfuskierten Namen
            if (forceLeashWithObfuscatedNames(entityToLeash, leashHolder)) {
                return true;
            }

            // 3. Methode: NBT-Ansatz
            if (forceLeashWithNBT(entityToLeash, leashHolder)) {
                return true;
            }

            // 4. Methode: Fallback - Verwende die eingebaute Methode
            if (entityToLeash instanceof Mob mob) {
                // Reached only when the first three paths fail. Non-Mob entities fall through to
                // false.
                mob.m_21463_(leashHolder, true);
                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Direktes Setzen der leashed und leashHolder Felder
     */
    public static boolean forceLeashWithUnobfuscatedNames(Entity entityToLeash, Entity leashHolder) {
        try {
            // Returning false here hands over to the next path.
            if (!(entityToLeash instanceof Mob mob)) {
                return false; // Nur Mobs können geleint werden
            }

            // Setze das "leashed" Feld auf true
            // getDeclaredField throws when no field on Mob has exactly this name, which ends in
            // false.
            Field leashedField = Mob.class.getDeclaredField("leashed");
            leashedField.setAccessible(true);
            // If the second field lookup then fails, leashed stays changed but false is still
            // returned.
            leashedField.set(mob, true);

            // Finde das leashHolder Feld - hier setzen wir den Besitzer der Leine
            Field leashHolderField = Mob.class.getDeclaredField("leashHolder");
            leashHolderField.setAccessible(true);
            leashHolderField.set(mob, leashHolder);

            // KI des Mobs deaktivieren
            mob.m_21557_(true);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Versuche alle obfuskierten Methodennamen ohne Fehlerprotokollierung
     */
    public static boolean forceLeashWithObfuscatedNames(Entity entityToLeash, Entity leashHolder) {
        try {
            if (entityToLeash instanceof Mob mob) {
                // Each name is tried with the signature (Entity, boolean). The first one that
                // resolves and invokes without throwing wins.
                String[] possibleMethodNames = {"m_6518_", "m_21455_", "lambda$setLeashedTo$0", "func_110162_b"};

                for (String methodName : possibleMethodNames) {
                    try {
                        // getDeclaredMethod only sees methods declared on Mob itself, not
                        // inherited ones.
                        Method setLeashedToMethod = Mob.class.getDeclaredMethod(methodName, Entity.class, boolean.class);
                        setLeashedToMethod.setAccessible(true);
                        setLeashedToMethod.invoke(mob, leashHolder, true);
                        return true;
                    } catch (Exception e) {
                        // Ignoriere diesen Methodennamen und probiere den nächsten
                    }
                }
            }
            // Also returned for non-Mob input and when no name matches.
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param entityToLeash Die Entität, die angeleint werden soll
     * @param leashHolder   Die Entität (oft ein Knoten auf einem Zaun), an die die Leine geknüpft wird
     * @return true wenn erfolgreich, false bei einem Fehler
     */
    public static boolean forceLeashWithNBT(Entity entityToLeash, Entity leashHolder) {
        try {
            // Erstelle ein NBT für die Leinenverbindung
            CompoundTag tag = new CompoundTag();
            // Saves the full current state first, so loading it back changes only the keys set
            // below.
            entityToLeash.m_20223_(tag);
            tag.m_128379_("Leashed", true);
            // The game reads Leash back only as a compound, and finds the holder by the UUID in it.
            CompoundTag leashTag = new CompoundTag();
            leashTag.m_128362_("UUID", leashHolder.m_20148_());
            tag.m_128365_("Leash", leashTag);

            // Wenn es sich um einen Spieler handelt, fügen wir auch die UUID hinzu
            if (leashHolder instanceof Player) {
                // Only player holders get LeashUUID. A knot holder gets just the compound under Leash.
                tag.m_128362_("LeashUUID", leashHolder.m_20148_());
            }

            // The game forms the leash from Leash on a later tick, so true below only means nothing
            // threw, not that a leash now exists.
            entityToLeash.m_20258_(tag);

            // KI deaktivieren, wenn es sich um ein Mob handelt
            if (entityToLeash instanceof Mob mob) {
                mob.m_21557_(true);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
