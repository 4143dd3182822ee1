/*
 * Checks a hired worker entity in a test world: owner feeding, an item-started search that feeds a
 * hurt villager nearby, timed mining trips that pay the owner on return, and sizing a trip by a
 * chat number. Each test hires by one click or loads a worker from a tag. It then advances time
 * with tick and reads item counts, entity fields and the owner's last message.
 */
package jalrebex.slave;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import jalrebex.slave.entity.TheUnownEntity;
import jalrebex.slave.init.ModEntityTypes;
import jalrebex.slave.init.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeHooks;

import org.junit.jupiter.api.Test;

class WorkerJobsTest extends GameTest {

    private ServerPlayer owner(String name) {
        ServerPlayer p = player(name);
        p.m_6034_(0, 64, 0);
        return p;
    }

    /**
     * The first click right after spawning hires the worker; later clicks with an item in hand
     * feed it or start jobs.
     */
    private TheUnownEntity hired(ServerPlayer owner) {
        TheUnownEntity w = spawn(ModEntityTypes.THE_UNOWN.get(), level, 1, 0);
        click(owner, w);
        return w;
    }

    /**
     * Returns the first worker in the level, or null, which the mining checks read as the worker
     * being away on a trip.
     */
    private TheUnownEntity worker() {
        return (TheUnownEntity) level.m_142646_().stream().filter(e -> e instanceof TheUnownEntity).findFirst().orElse(null);
    }

    /**
     * Forge returns null when a listener cancels the chat message, which these tests read as the
     * worker taking it.
     */
    private static Component chat(ServerPlayer p, String text) {
        return ForgeHooks.onServerChatSubmittedEvent(p, text, Component.m_237113_(text));
    }

    @Test
    void ownerFeedsFoodButNotOtherItems() {
        ServerPlayer owner = owner("Feeder");
        TheUnownEntity w = hired(owner);
        String name = w.m_7770_().getString();
        tick(4500);
        assertEquals(5, w.foodLevel);
        assertEquals(name + " [Hungrig]", w.m_7770_().getString());
        w.m_6469_(level.m_269111_().m_269064_(), 8);
        // A non-food item is refused: the stack keeps 2 and food stays 5.
        ItemStack diamonds = hold(owner, Items.f_42415_, 2);
        click(owner, w);
        assertEquals(2, diamonds.m_41613_());
        assertEquals(5, w.foodLevel);
        // One bread adds 10, from 5 to 15, uses one item and drops the hunger tag.
        ItemStack bread = hold(owner, Items.f_42406_, 3);
        click(owner, w);
        assertEquals(15, w.foodLevel);
        assertEquals(17.0F, w.m_21223_());
        assertEquals(2, bread.m_41613_());
        assertEquals("Du hast deinen Arbeiter gef\u00fcttert.", lastMessage(owner));
        assertEquals(name, w.m_7770_().getString());
        // A second bread would reach 25, yet food ends at 20.
        click(owner, w);
        assertEquals(20, w.foodLevel);
        assertEquals(1, bread.m_41613_());
    }

    @Test
    void goldenAppleFeedsHurtVillagerNearby() {
        ServerPlayer owner = owner("Apple");
        TheUnownEntity w = hired(owner);
        Villager v = spawn(EntityType.f_20492_, level, 2, 0);
        v.m_6469_(level.m_269111_().m_269064_(), 10);
        // The click costs one of this item and reports one hurt villager found, the one spawned at
        // 2, 0.
        ItemStack apples = hold(owner, Items.f_42436_, 2);
        click(owner, w);
        assertEquals(1, apples.m_41613_());
        assertEquals("Dein Arbeiter hat 1 hungrige Dorfbewohner gefunden.", lastMessage(owner));
        tick(1);
        assertTrue(v.m_21023_(MobEffects.f_19605_));
        assertEquals(14.0F, v.m_21223_());
        assertEquals("Ein Dorfbewohner wurde gef\u00fcttert und ist jetzt gl\u00fccklicher.", lastMessage(owner));
        // The search ends after 1200 ticks: no more scans or feeding are reported.
        tick(1199);
        // 1199 plus the tick above make 1200; after that, 400 more ticks must add no message.
        int told = owner.messages.size();
        tick(400);
        assertEquals(told, owner.messages.size());
    }

    /**
     * Checks the trip's exact length: after ticks - 1 the worker is still away, and one more tick
     * brings it back with 8 more items for the owner. Callers use the returned worker, not their
     * old reference.
     */
    private TheUnownEntity mine(ServerPlayer owner, TheUnownEntity w, int ticks) {
        hold(owner, Items.f_42422_, 1);
        click(owner, w);
        assertEquals("\u00a7a[Arbeiter] \u00a7rIch gehe 8 Smaragde abbauen!", lastMessage(owner));
        int had = owner.m_150109_().m_18947_(Items.f_42616_);
        tick(ticks - 1);
        assertNull(worker());
        tick(1);
        assertEquals(had + 8, owner.m_150109_().m_18947_(Items.f_42616_));
        assertEquals("\u00a7a[Arbeiter] \u00a7rIch bin zur\u00fcck und habe 8 Smaragde mitgebracht!", lastMessage(owner));
        return worker();
    }

    @Test
    void loneWorkerComesBackFromMining() {
        ServerPlayer owner = owner("Miner");
        TheUnownEntity w = hired(owner);
        String name = w.m_7770_().getString();
        hold(owner, Items.f_42383_, 1);
        click(owner, w);
        // 9600 ticks for 8 is 1200 each; after MONEY the same 8 take 6000, 750 each.
        w = mine(owner, w, 9600);
        assertEquals(name, w.m_7770_().getString());
        assertEquals(Items.f_42383_, w.m_21205_().m_41720_());
        owner.m_6034_(6, 64, 0);
        tick(1);
        assertTrue(w.f_21345_.m_25386_().anyMatch(g -> g.m_26015_().getClass().getSimpleName().equals("FollowOwnerGoal")));
        hold(owner, ModItems.MONEY.get(), 1);
        click(owner, w);
        w = mine(owner, w, 6000);
        assertEquals(name, w.m_7770_().getString());
        // Its owner away when the job ends, the worker waits and comes back once the owner is in again.
        hold(owner, Items.f_42422_, 1);
        click(owner, w);
        int had = owner.m_150109_().m_18947_(Items.f_42616_);
        // With the owner out of the level, the ended trip pays nothing; re-adding the owner brings
        // the worker and the items back within one tick.
        level.m_142646_().remove(owner);
        tick(9600);
        assertNull(worker());
        level.m_7967_(owner);
        tick(1);
        assertEquals(name, worker().m_7770_().getString());
        assertEquals(had + 8, owner.m_150109_().m_18947_(Items.f_42616_));
    }

    @Test
    void miningJobIsKeptWithItsWorldAcrossRestarts() {
        // The map stands for the saved world: only a server rebuilt on it brings the unfinished
        // trip back, not the one from startServer.
        Map<String, CompoundTag> world = new HashMap<>();
        server = new MinecraftServer(world);
        level = server.m_129783_();
        ServerPlayer owner = owner("Keeper");
        TheUnownEntity w = hired(owner);
        hold(owner, Items.f_42422_, 1);
        click(owner, w);
        server.m_7041_();
        startServer();
        level.m_7967_(owner);
        tick(9600);
        assertNull(worker());
        server = new MinecraftServer(world);
        level = server.m_129783_();
        level.m_7967_(owner);
        tick(9600);
        assertEquals(w.m_7770_().getString(), worker().m_7770_().getString());
    }

    /**
     * Loads a worker that is already waiting for a chat number from a tag, skipping the hire and
     * start clicks.
     */
    private TheUnownEntity waiting(ServerPlayer owner) {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("Hired", true);
        tag.m_128362_("OwnerUUID", owner.m_20148_());
        tag.m_128379_("WaitingForMining", true);
        TheUnownEntity w = ModEntityTypes.THE_UNOWN.get().m_20615_(level);
        w.m_20258_(tag);
        w.m_6034_(3, 64, 0);
        level.m_7967_(w);
        return w;
    }

    @Test
    void chatNumberSetsMiningAmount() {
        ServerPlayer owner = owner("Chatter");
        TheUnownEntity w = waiting(owner);
        assertNotNull(chat(owner, "hallo"));
        assertNotNull(chat(owner("Other"), "12"));
        // Rejected inputs such as 0, or 99999999999, which is above the int maximum 2147483647,
        // get an error message and leave m_213877_ false.
        assertNull(chat(owner, "0"));
        assertEquals("\u00a7c[Arbeiter] \u00a7rDie Anzahl an Smaragden muss gr\u00f6\u00dfer als 0 sein.", lastMessage(owner));
        chat(owner, "99999999999");
        assertEquals("\u00a7c[Arbeiter] \u00a7rBitte gib eine g\u00fcltige Zahl ein.", lastMessage(owner));
        assertFalse(w.m_213877_());
        assertNull(chat(owner, "12"));
        assertTrue(w.m_213877_());
        tick(1);
        w = waiting(owner);
        chat(owner, "100");
        assertEquals("\u00a7c[Arbeiter] \u00a7rIch kann maximal 64 Smaragde auf einmal abbauen.", lastMessage(owner));
        assertTrue(w.m_213877_());
        // 64 × 1200 ticks cover both trips: 12 + 64 = 76.
        tick(64 * 1200);
        assertEquals(76, owner.m_150109_().m_18947_(Items.f_42616_));
    }
}
