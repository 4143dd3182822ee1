/*
 * Drives the worker entity through hiring, trading, arming, paying, fighting, hunger, saving and
 * rendering, only through player clicks and server ticks. Many cases start from a hired worker,
 * made by an empty-hand click in bare, or from saved data loaded next to its owner in load.
 * Time-based rules are checked by counting ticks to one below and then exactly at each threshold.
 * Chat output is checked through the last message sent to the player.
 */
package jalrebex.slave;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import jalrebex.slave.client.model.VillagerModelWithArms;
import jalrebex.slave.client.renderer.TheUnownRenderer;
import jalrebex.slave.entity.TheUnownEntity;
import jalrebex.slave.init.ModEntityTypes;
import jalrebex.slave.init.ModItems;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.layers.CrossedArmsItemLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.Test;

class TheUnownTest extends GameTest {

    /**
     * A named player placed at height 64 and the given x, so tests can space groups of entities
     * apart.
     */
    private ServerPlayer pl(String name, double x) {
        ServerPlayer p = player(name);
        p.m_6034_(x, 64, 0);
        return p;
    }

    private TheUnownEntity worker(double x, double z) {
        return spawn(ModEntityTypes.THE_UNOWN.get(), level, x, z);
    }

    // An empty-hand click (hires an unhired worker).
    private static TheUnownEntity bare(ServerPlayer p, TheUnownEntity w) {
        // The hand is emptied first, so a stack left over from an earlier hold cannot turn the
        // click into an item interaction.
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        click(p, w);
        return w;
    }

    /**
     * Holds one of the item and clicks; the returned stack shows whether the worker took the item,
     * because its count drops to 0 only if consumed.
     */
    private static ItemStack give(ServerPlayer p, TheUnownEntity w, Item item) {
        ItemStack stack = hold(p, item, 1);
        click(p, w);
        return stack;
    }

    private Sheep sheep(double x, double z) {
        return spawn(EntityType.f_20520_, level, x, z);
    }

    // A worker saved as hired by p with the given data, loaded into a fresh one next to p.
    private TheUnownEntity load(ServerPlayer p, CompoundTag t) {
        // Hired and owner are always forced, so the tag only needs the fields a test cares about,
        // such as FoodLevel or FoodTimer.
        t.m_128379_("Hired", true);
        t.m_128362_("OwnerUUID", p.m_20148_());
        TheUnownEntity w = ModEntityTypes.THE_UNOWN.get().m_20615_(level);
        w.m_20258_(t);
        // Placed one block from the owner, so the worker starts close enough for owner-related
        // behaviour.
        w.m_6034_(p.m_20185_() + 1, 64, 0);
        level.m_7967_(w);
        return w;
    }

    private static double attack(LivingEntity e) {
        return e.m_21133_(Attributes.f_22281_);
    }

    /**
     * Both paths must yield the same name, visible name flag and four attribute values: a direct
     * spawn through the type, and an egg used on the block at 5, 63, 5.
     */
    @Test
    void spawnsNamedWithItsAttributesFromTypeAndEgg() {
        ServerPlayer p = pl("Alex", 0);
        hold(p, ModItems.THE_UNOWN_SPAWN_EGG.get(), 1);
        clickBlock(p, new BlockPos(5, 63, 5));
        // The egg leaves no handle, so the hatched worker is found by searching the level's
        // entities for the first worker.
        TheUnownEntity hatched = (TheUnownEntity) level.m_142646_().stream().filter(e -> e instanceof TheUnownEntity).findFirst().get();
        for (TheUnownEntity w : List.of(worker(0, 0), hatched)) {
            assertEquals("The Unown", w.m_7770_().getString());
            assertTrue(w.m_20151_());
            assertArrayEquals(new double[] {0.3, 20, 16, 2}, new double[] {w.m_21133_(Attributes.f_22279_),
                    w.m_21133_(Attributes.f_22276_), w.m_21133_(Attributes.f_22277_), attack(w)}, 1e-6);
        }
    }

    @Test
    void emeraldsOpenItsTradesButNotOnSomeoneElsesWorker() {
        ServerPlayer p = pl("Alex", 0);
        // Bob hires this worker first, so Alex's click on it must open no menu.
        TheUnownEntity bobs = bare(pl("Bob", 0), worker(2, 0));
        hold(p, Items.f_42616_, 5);
        click(p, bobs);
        assertNull(p.f_36096_);
        click(p, worker(1, 0));
        // A worker nobody owns opens a merchant menu for Alex, listed in this order: 5 of the
        // first item for 1 of another, 10 for 1 of the second, and the second back into 5.
        List<MerchantOffer> offers = ((MerchantMenu) p.f_36096_).m_40128_();
        Item e = Items.f_42616_, d = Items.f_42415_;
        assertEquals(List.of(List.of(e, 5, Items.f_42410_, 1), List.of(e, 10, d, 1), List.of(d, 1, e, 5)), offers.stream()
                .map(o -> List.of(o.m_45352_().m_41720_(), o.m_45352_().m_41613_(), o.m_45368_().m_41720_(), o.m_45368_().m_41613_())).toList());
    }

    @Test
    void emptyHandHiresAsNumberedWorkerThatFollowsAndOnlyOwnerLeashes() {
        ServerPlayer p = pl("Alex", 0), q = pl("Bob", 0);
        TheUnownEntity w = worker(20, 0);
        // The counter is read before the hire, so the new name must use this value n.
        int n = TheUnownEntity.workerCounter;
        bare(p, w);
        assertTrue(w.isHired());
        // Once hired, no avoid goal may remain, or the worker would flee from the owner it should
        // follow.
        assertFalse(w.f_21345_.m_148105_().stream().anyMatch(g -> g.m_26015_() instanceof AvoidEntityGoal));
        assertEquals(p.m_20148_(), w.ownerUUID);
        assertEquals("Worker " + n, w.m_7770_().getString());
        assertEquals("Du hast Worker " + n + " angeheuert! Er wird f\u00fcr dich arbeiten.", lastMessage(p));
        tick(60);
        // Starting 20 blocks away, after 60 ticks it must be within 13 of its owner.
        assertTrue(w.m_20270_(p) < 13);
        // Bob's lead is refused and not used up; the owner's lead attaches and is consumed, so its
        // count goes from 1 to 0.
        ItemStack lead = give(q, w, Items.f_42655_);
        assertFalse(w.m_21523_());
        assertEquals(1, lead.m_41613_());
        lead = give(p, w, Items.f_42655_);
        assertSame(p, w.m_21524_());
        assertEquals(0, lead.m_41613_());
    }

    @Test
    void swordArmsWorkerWhichThenAttacksOthersButSparesOwnerAndHiredWorkers() {
        ServerPlayer p = pl("Alex", 0);
        TheUnownEntity w = bare(p, worker(1, 0)), other = bare(p, worker(1, 1));
        Sheep sheep = sheep(4, 0);
        // Without a weapon the hired worker leaves the sheep untouched for 100 ticks, so the sheep
        // keeps all 8 health.
        tick(100);
        assertEquals(8, sheep.m_21223_());
        // Two swords are held so the test can see that exactly one is taken; attack then rises
        // from the base 2 to 5.
        ItemStack swords = hold(p, Items.f_42383_, 2);
        click(p, w);
        assertEquals(1, swords.m_41613_());
        assertEquals(Items.f_42383_, w.m_21205_().m_41720_());
        assertEquals(5, attack(w));
        assertEquals("Du hast deinem Arbeiter eine Waffe gegeben!", lastMessage(p));
        tick(100);
        assertFalse(sheep.m_6084_());
        // After the sheep dies, the owner and the second hired worker must still be at 20 health.
        assertEquals(20, p.m_21223_());
        assertEquals(20, other.m_21223_());
    }

    @Test
    void emptyHandTakesBackTheWeapon() {
        ServerPlayer p = pl("Alex", 0);
        TheUnownEntity w = bare(p, worker(1, 0));
        give(p, w, Items.f_42383_);
        // A click from a player who is not the owner leaves the weapon where it is.
        bare(pl("Bob", 0), w);
        assertEquals(Items.f_42383_, w.weapon.m_41720_());
        bare(p, w);
        // The owner's empty-hand click gives the sword back to the inventory, resets attack to 2
        // and names the item in the chat message.
        assertEquals(1, p.m_150109_().m_18947_(Items.f_42383_));
        assertTrue(w.weapon.m_41619_());
        assertEquals(2, attack(w));
        assertEquals("Du hast dem Arbeiter das " + new ItemStack(Items.f_42383_).m_41786_().getString() + " abgenommen.", lastMessage(p));
        // weapon is cleared at once, but the held item only empties after one tick, so the hand is
        // checked only after tick(1).
        tick(1);
        assertTrue(w.m_21205_().m_41619_());
    }

    @Test
    void ownersClickActsOnlyOnTheRightHeldItem() {
        ServerPlayer p = pl("Alex", 0), q = pl("Bob", 0);
        TheUnownEntity w = bare(p, worker(1, 0));
        // Items offered by the non-owner are not consumed, and his empty hand neither takes over
        // ownership nor changes weapon or money.
        assertEquals(1, give(q, w, Items.f_42383_).m_41613_());
        assertEquals(1, give(q, w, ModItems.MONEY.get()).m_41613_());
        bare(q, w);
        assertEquals(p.m_20148_(), w.ownerUUID);
        assertTrue(w.weapon.m_41619_() && !w.hasMoney);
        // Even the owner's click leaves an item the worker does not take unconsumed and
        // unequipped.
        assertEquals(1, give(p, w, Items.f_42430_).m_41613_());
        assertTrue(w.weapon.m_41619_());
        give(p, w, Items.f_42383_);
        // With a sword already equipped, later items are refused and the first sword stays both as
        // weapon and in the hand.
        assertEquals(1, give(p, w, Items.f_42388_).m_41613_());
        assertEquals(1, give(p, w, Items.f_42398_).m_41613_());
        assertEquals(Items.f_42383_, w.weapon.m_41720_());
        assertEquals(Items.f_42383_, w.m_21205_().m_41720_());
    }

    @Test
    void moneyIsUsedOnceRefusedWhileActiveAndEndsAfter36000Ticks() {
        ServerPlayer p = pl("Alex", 0);
        TheUnownEntity w = bare(p, worker(1, 0));
        ItemStack coins = hold(p, ModItems.MONEY.get(), 2);
        click(p, w);
        assertTrue(w.hasMoney);
        assertEquals(1, coins.m_41613_());
        assertEquals("\u00a7a[Arbeiter] \u00a7rDanke f\u00fcr das Geld! Ich arbeite jetzt schneller!", lastMessage(p));
        // A second coin while the effect runs is refused: the count stays 1 and a different
        // message is sent.
        click(p, w);
        assertEquals(1, coins.m_41613_());
        assertEquals("\u00a7c[Arbeiter] \u00a7rIch habe bereits den Geldeffekt aktiv.", lastMessage(p));
        for (int i = 0; i < 36; i++) { // fed with bread so it does not starve meanwhile
            give(p, w, Items.f_42406_);
            // The ticks add up to 35 × 1000 + 999 = 35999, one short of 36000, so hasMoney must
            // still be set; the next tick ends it.
            tick(i < 35 ? 1000 : 999);
        }
        assertTrue(w.hasMoney);
        tick(1);
        assertFalse(w.hasMoney);
    }

    @Test
    void armedWorkerStrikesWhoeverHurtItsOwner() {
        ServerPlayer p = pl("Alex", 0);
        TheUnownEntity w = bare(p, worker(1, 0));
        give(p, w, Items.f_42383_);
        Sheep idle = sheep(2, 0), attacker = sheep(0, 1.5);
        // The sheep hurts the owner for 1 point; within one tick the armed worker targets it and
        // kills it from 8 health, while the idle sheep keeps its 8.
        p.m_6469_(level.m_269111_().m_269333_(attacker), 1);
        tick(1);
        assertSame(attacker, w.m_5448_());
        assertEquals(0, attacker.m_21223_());
        assertEquals(8, idle.m_21223_());
        // The knocked-back sheep moves towards positive z, away from the worker standing at z 0.
        assertTrue(attacker.m_20184_().f_82481_ > 0);
        // Each strike costs one food: 20 becomes 19 here and 18 after Bob's hit.
        assertEquals(19, w.foodLevel);
        // One strike every 20 ticks, so a tougher attacker is struck once more in the next 20.
        ServerPlayer bob = pl("Bob", 0);
        p.m_6469_(level.m_269111_().m_269333_(bob), 1);
        tick(20);
        // Bob drops from 20 to 12, so the one strike in these 20 ticks dealt 8.
        assertEquals(12, bob.m_21223_());
        assertEquals(18, w.foodLevel);
    }

    @Test
    void hungerScalesTheStrikeBelowFoodTenAndFive() {
        // Pairs of starting food and expected damage: food 10 deals the full 8, which empties a
        // sheep's health, food 9 and 5 deal 7, and food 4 deals 5.5.
        int[] food = {4, 5, 9, 10};
        double[] damage = {5.5, 7, 7, 8};
        for (int i = 0; i < 4; i++) {
            // Each case stands 50 blocks from the last, so no worker reaches another case's sheep.
            ServerPlayer p = pl("P" + i, i * 50);
            CompoundTag t = new CompoundTag();
            t.m_128405_("FoodLevel", food[i]);
            TheUnownEntity w = load(p, t);
            give(p, w, Items.f_42383_);
            Sheep attacker = sheep(i * 50 + 2, 0);
            p.m_6469_(level.m_269111_().m_269333_(attacker), 1);
            tick(1);
            assertEquals(damage[i], 8 - attacker.m_21223_(), 1e-4, "food " + food[i]);
        }
    }

    @Test
    void hungerSlowsRenamesStarvesAndFeedsOnRottenFlesh() {
        ServerPlayer p = pl("Alex", 0);
        TheUnownEntity w = bare(p, worker(1, 0));
        String name = w.m_7770_().getString();
        // The checked values fit one food lost every 300 ticks from 20: 4499 ticks are 14 losses,
        // leaving 6, and tick 4500 is the 15th, leaving 5.
        tick(4499);
        assertEquals(6, w.foodLevel);
        assertFalse(w.m_21023_(MobEffects.f_19597_));
        tick(1);
        assertEquals(5, w.foodLevel);
        // At food 5 the worker slows down and " [Hungrig]" is appended to its name.
        assertTrue(w.m_21023_(MobEffects.f_19597_));
        assertEquals(name + " [Hungrig]", w.m_7770_().getString());
        tick(599);
        // Health is still 20 at tick 5099 and below 20 by tick 5499, so starving begins in that
        // window.
        assertEquals(20, w.m_21223_());
        tick(400);
        assertTrue(w.m_21223_() < 20);
        TheUnownEntity[] eating = new TheUnownEntity[2];
        for (int i = 0; i < 2; i++) {
            CompoundTag t = new CompoundTag();
            t.m_128405_("FoodLevel", 9 + i);
            // One tick before FoodTimer reaches 6000: the worker at food 9 gains 4 to 13, while
            // the one at 10 does not eat.
            t.m_128405_("FoodTimer", 5999);
            eating[i] = load(p, t);
        }
        tick(1);
        assertEquals(13, eating[0].foodLevel);
        assertEquals(10, eating[1].foodLevel);
        assertEquals("Dein Arbeiter ern\u00e4hrt sich von verfaultem Fleisch...", lastMessage(p));
    }

    @Test
    void savedWorkerKeepsItsStateAndOneSavedMidMiningReturnsTheEmeralds() {
        ServerPlayer p = pl("Alex", 0);
        TheUnownEntity w = bare(p, worker(1, 0));
        give(p, w, Items.f_42383_);
        give(p, w, ModItems.MONEY.get());
        // After 301 ticks the saved values must read food 19, hungerTimer 1, foodTimer 301 and
        // moneyEffectTimer 36000 − 301 = 35699.
        tick(301);
        List<Object> state = List.of(p.m_20148_(), Items.f_42383_, Items.f_42383_, 19, 1, 301, true, 35699);
        // The same list is compared before and after reload, so each field must be written and
        // read back unchanged.
        for (TheUnownEntity e : List.of(w, reload(w, level))) {
            assertEquals(state, List.of(e.ownerUUID, e.weapon.m_41720_(), e.m_21205_().m_41720_(), e.foodLevel, e.hungerTimer, e.foodTimer, e.hasMoney, e.moneyEffectTimer));
        }
        ServerPlayer miner = pl("Mia", 100);
        CompoundTag t = new CompoundTag();
        t.m_128405_("MiningTimer", 9600);
        t.m_128405_("EmeraldsToMine", 8);
        // The pickaxe is stored as an item tag, as the worker's own save would write it.
        t.m_128365_("CurrentPickaxe", new ItemStack(Items.f_42385_).m_41739_(new CompoundTag()));
        TheUnownEntity m = load(miner, t);
        assertEquals(Items.f_42385_, m.m_21205_().m_41720_());
        // While mining, the pickaxe is in hand and m_21525_ reports true.
        assertTrue(m.m_21525_());
        tick(9600);
        // Items that did not fit in the inventory may lie within 2 blocks of Mia, so both places
        // are counted.
        int dropped = level.m_142646_().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(Items.f_42616_)
                && e.m_20270_(miner) < 2).mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
        // Inventory plus dropped must equal all 8 of EmeraldsToMine, and a chat message must name
        // the amount.
        assertEquals(8, miner.m_150109_().m_18947_(Items.f_42616_) + dropped);
        assertTrue(miner.messages.stream().anyMatch(c -> c.getString().contains(" 8 Smaragde ")));
    }

    @Test
    void drawnAsVillagerWithArmsItemLayerTextureAndName() {
        TheUnownEntity w = ModEntityTypes.THE_UNOWN.get().m_20615_(new ClientLevel());
        // The render records whether the name is shown; this flag is switched off first, so
        // nameShown must come from the renderer.
        w.m_20340_(false);
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        dispatcher.m_114382_(w).m_7392_(w, 0, 0, new PoseStack(), null, 0);
        // The last recorded draw belongs to this render call.
        EntityRenderDispatcher.Drawn drawn = dispatcher.drawn.get(dispatcher.drawn.size() - 1);
        assertSame(w, drawn.entity());
        assertInstanceOf(TheUnownRenderer.class, dispatcher.m_114382_(w));
        assertInstanceOf(VillagerModelWithArms.class, drawn.model());
        assertTrue(drawn.layers().stream().anyMatch(l -> l instanceof CrossedArmsItemLayer));
        assertEquals(new ResourceLocation("minecraft", "textures/entity/villager/villager.png"), drawn.texture());
        assertTrue(drawn.nameShown());
    }
}
