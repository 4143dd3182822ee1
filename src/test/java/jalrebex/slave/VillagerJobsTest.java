/*
 * Checks how hired villagers react to clicks with a lead, stick, wool and an empty hand, and to
 * being tied to fences or moved between levels. The mod's capability on the villager holds the
 * hired, sad, chained and sheep-disguise flags these tests read. Server and client levels are both
 * used, because several actions are meant to run on one side only. The last tests check the extra
 * money trade added to professions and the money item's tooltip.
 */
package jalrebex.slave;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import jalrebex.slave.capability.VillagerWorkerCapability;
import jalrebex.slave.entity.TheUnownEntity;
import jalrebex.slave.init.ModEntityTypes;
import jalrebex.slave.init.ModItems;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class VillagerJobsTest extends GameTest {
    /**
     * Fence position used by the tying tests; a test must call fence() before clicking it.
     */
    private static final BlockPos FENCE = new BlockPos(3, 64, 0);

    private ServerPlayer alex() {
        ServerPlayer p = player("Alex");
        p.m_6034_(0, 64, 0);
        return p;
    }

    /**
     * Every villager spawns at x 1, one block from the player at the origin.
     */
    private Villager villager(boolean farmer) {
        Villager v = spawn(EntityType.f_20492_, level, 1, 0);
        // A profession is set so a click on an unhired villager can open trades.
        if (farmer) v.m_34375_(v.m_7141_().m_35565_(VillagerProfession.f_35590_));
        return v;
    }

    private static VillagerWorkerCapability cap(Villager v) {
        return v.getCapability(VillagerWorkerCapability.INSTANCE).orElse(null);
    }

    /**
     * A separate player hires it with one lead click, so the test's own player holds no lead and
     * the villager is not leashed.
     */
    private Villager hired(boolean farmer) {
        Villager v = villager(farmer);
        ServerPlayer h = player("Hirer");
        hold(h, Items.f_42655_, 1);
        click(h, v);
        return v;
    }

    // hired and put on p's lead by two lead clicks
    private Villager led(ServerPlayer p) {
        Villager v = villager(false);
        // Two leads: the first click only hires, the second attaches and uses one.
        hold(p, Items.f_42655_, 2);
        click(p, v);
        click(p, v);
        return v;
    }

    // hired by an empty hand, then put on p's lead
    private TheUnownEntity unown(ServerPlayer p) {
        TheUnownEntity u = spawn(ModEntityTypes.THE_UNOWN.get(), level, 2, 0);
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // First an empty-hand click hires, then a lead attaches; the check confirms the leash
        // before the worker is returned.
        click(p, u);
        hold(p, Items.f_42655_, 1);
        click(p, u);
        assertSame(p, u.m_21524_());
        return u;
    }

    private void fence() {
        level.m_46597_(FENCE, Blocks.f_50132_.m_49966_());
    }

    @Test
    void leadHiresOnBothSidesThenLeadsHiredVillagerOnServerOnly() {
        ServerPlayer p = alex();
        Villager v = villager(false);
        ItemStack lead = hold(p, Items.f_42655_, 3);
        // The first lead click hires without leashing, the second leashes and takes one lead, 3 to
        // 2, and nothing is dropped.
        click(p, v);
        assertTrue(cap(v).isHired());
        assertFalse(v.m_21523_());
        click(p, v);
        assertSame(p, v.m_21524_());
        assertEquals(2, lead.m_41613_());
        assertFalse(level.m_142646_().stream().anyMatch(e -> e instanceof ItemEntity));

        ClientLevel cl = new ClientLevel();
        LocalPlayer lp = new LocalPlayer(cl, "Local");
        Villager cv = spawn(EntityType.f_20492_, cl, 1, 0);
        ItemStack clientLead = hold(lp, Items.f_42655_, 1);
        // On the client the first click still sets hired, but the second leashes nothing and
        // leaves the lead count at 1.
        click(lp, cv);
        assertTrue(cap(cv).isHired());
        click(lp, cv);
        assertFalse(cv.m_21523_());
        assertEquals(1, clientLead.m_41613_());
    }

    @Test
    void stickSaddensAndPushesHiredVillagerOnly() {
        ServerPlayer p = alex();
        // The player faces yaw 90 and pitch −30, so the push is −0.3·cos(30°) ≈ −0.26 along x,
        // 0.05 up and 0 along z.
        p.m_146922_(90);
        p.m_146926_(-30);
        hold(p, Items.f_42398_, 1);
        Villager v = hired(true);
        v.m_146922_(40);
        v.m_5616_(40);
        click(p, v);
        assertTrue(cap(v).isSad());
        // The angle set to 40 through m_5616_ reads 25 right after the stick click and 40 again
        // one tick later.
        assertEquals(25, v.m_6080_());
        Vec3 m = v.m_20184_();
        assertEquals(-0.3 * Math.cos(Math.PI / 6), m.f_82479_, 1e-6);
        assertEquals(0.05, m.f_82480_, 1e-6);
        assertEquals(0, m.f_82481_, 1e-6);
        // Exactly one motion packet for this villager is sent to the player, with the same motion
        // the villager got.
        assertEquals(1, p.f_8906_.sent.size());
        ClientboundSetEntityMotionPacket packet = (ClientboundSetEntityMotionPacket) p.f_8906_.sent.get(0);
        assertEquals(v.m_19879_(), packet.m_133192_());
        assertSame(m, packet.motion());
        assertNull(p.f_36096_);
        tick(1);
        assertEquals(40, v.m_6080_());

        Villager u = villager(true);
        // An unhired villager ignores the stick: no sadness, no new packet, and the normal trade
        // menu opens.
        click(p, u);
        assertFalse(cap(u).isSad());
        assertEquals(1, p.f_8906_.sent.size());
        assertNotNull(p.f_36096_);

        ClientLevel cl = new ClientLevel();
        LocalPlayer lp = new LocalPlayer(cl, "Local");
        hold(lp, Items.f_42398_, 1);
        Villager cv = spawn(EntityType.f_20492_, cl, 1, 0);
        cap(cv).setHired(true);
        // The client stick click on a hired villager must not throw and still sets sad.
        assertDoesNotThrow(() -> click(lp, cv));
        assertTrue(cap(cv).isSad());
    }

    @Test
    void woolTogglesSheepDisguiseOfHiredVillager() {
        ServerPlayer p = alex();
        ItemStack wool = hold(p, Items.f_41870_, 3);
        Villager v = hired(true);
        // The first click disguises the villager and uses one wool, 3 to 2; the second removes the
        // disguise without using wool.
        click(p, v);
        assertTrue(cap(v).isDisguisedAsSheep());
        assertEquals("Dorfbewohner als Schaf getarnt!", lastMessage(p));
        assertEquals(2, wool.m_41613_());
        assertNull(p.f_36096_);
        click(p, v);
        assertFalse(cap(v).isDisguisedAsSheep());
        assertEquals("Dorfbewohner-Tarnung entfernt!", lastMessage(p));
        assertEquals(2, wool.m_41613_());
        // With this ability flag set, the disguise is added again without any wool being used.
        p.m_150110_().f_35937_ = true;
        click(p, v);
        assertTrue(cap(v).isDisguisedAsSheep());
        assertEquals(2, wool.m_41613_());
        Villager u = villager(false);
        click(p, u);
        assertFalse(cap(u).isDisguisedAsSheep());
    }

    private static EntityRenderDispatcher.Drawn draw(Villager v) {
        EntityRenderDispatcher d = Minecraft.m_91087_().m_91290_();
        // Earlier draw records are cleared so the one render below yields exactly one record.
        d.drawn.clear();
        d.m_114382_(v).m_7392_(v, v.m_146908_(), 0.5F, new PoseStack(), null, 0);
        assertEquals(1, d.drawn.size());
        return d.drawn.get(0);
    }

    @Test
    void clientClicksDrawDisguisedVillagerAsOneSheepWhereItStands() {
        ClientLevel cl = new ClientLevel();
        LocalPlayer lp = new LocalPlayer(cl, "Local");
        Villager v = spawn(EntityType.f_20492_, cl, 3, 5);
        hold(lp, Items.f_42655_, 1);
        click(lp, v);
        hold(lp, Items.f_41870_, 2);
        click(lp, v);
        v.m_146922_(30);
        v.m_146926_(10);
        v.m_5616_(45);
        v.f_20883_ = 20;
        EntityRenderDispatcher.Drawn s = draw(v);
        // The disguise draws a sheep in place of the villager, at the villager's position and with
        // its yaw, head yaw, body yaw and pitch.
        assertInstanceOf(Sheep.class, s.entity());
        assertEquals(List.of(3.0, 64.0, 5.0), List.of(s.x(), s.y(), s.z()));
        assertEquals(List.of(30F, 45F, 20F, 10F), List.of(s.yaw(), s.headYaw(), s.bodyYaw(), s.xRot()));
        v.m_6034_(7, 64, 2);
        v.m_5616_(50);
        EntityRenderDispatcher.Drawn t = draw(v);
        // The second draw reuses the same sheep, which follows the villager's new x, z and head
        // yaw.
        assertSame(s.entity(), t.entity());
        assertEquals(List.of(7.0, 2.0, 50F), List.of(t.x(), t.z(), t.headYaw()));
        // Left and rejoined, the same villager is loaded into a new level, and its sheep is drawn in that level.
        ClientLevel rejoined = new ClientLevel();
        assertSame(rejoined, draw(reload(v, rejoined)).entity().m_9236_());
        // The second wool click removes the disguise, so the villager draws itself again.
        click(lp, v);
        assertSame(v, draw(v).entity());
    }

    @Test
    void fenceClickTiesLedVillagerAndUnownToOneKnot() {
        ServerPlayer p = alex();
        Villager v = led(p);
        TheUnownEntity u = unown(p);
        BlockPos stone = new BlockPos(1, 64, 1);
        level.m_46597_(stone, Blocks.f_50069_.m_49966_());
        // Clicking a block that is not a fence leaves both entities leashed to the player.
        clickBlock(p, stone);
        assertSame(p, v.m_21524_());
        assertSame(p, u.m_21524_());
        fence();
        clickBlock(p, FENCE);
        // After the fence click both entities hang on one knot at FENCE, not on one knot each.
        LeashFenceKnotEntity knot = assertInstanceOf(LeashFenceKnotEntity.class, v.m_21524_());
        assertEquals(FENCE, knot.m_31748_());
        assertSame(knot, u.m_21524_());
    }

    @Test
    void hiredVillagerIsChainedOnlyWhileTiedToKnot() {
        ServerPlayer p = alex();
        Villager v = led(p);
        tick(1);
        assertFalse(cap(v).isChained());
        // While leashed to the player, the villager is neither chained nor does it report
        // m_21525_.
        assertFalse(v.m_21525_());
        fence();
        clickBlock(p, FENCE);
        tick(1);
        assertTrue(cap(v).isChained());
        assertTrue(v.m_21525_());
        // Dropping the leash unchains the villager on the next tick and clears m_21525_.
        v.m_21455_(true, false);
        tick(1);
        assertFalse(cap(v).isChained());
        assertFalse(v.m_21525_());
    }

    @Test
    void joiningServerLevelTurnsAiOffForHiredVillagerAndKnottedUnown() {
        ServerPlayer p = alex();
        Villager v = hired(false), free = villager(false);
        TheUnownEntity u = unown(p);
        fence();
        clickBlock(p, FENCE);
        TheUnownEntity w = unown(p);
        ServerLevel other = new ServerLevel(server);
        // Adding entities to a new server level sets m_21525_ for the hired villager and for the
        // worker tied to a knot, but not for the free villager or the worker still on the player's
        // lead.
        for (var e : List.of(v, free, u, w)) other.m_7967_(e);
        assertTrue(v.m_21525_());
        assertFalse(free.m_21525_());
        assertTrue(u.m_21525_());
        assertFalse(w.m_21525_());
        Villager c = hired(false);
        // A client level leaves the flag off even for a hired villager.
        new ClientLevel().m_7967_(c);
        assertFalse(c.m_21525_());
    }

    @Test
    void everyProfessionButNoneOffersDiamondForFourMoney() {
        // Each profession except f_35585_ must add exactly one trade that gives money: one diamond
        // for 4 money, 10 uses, 2 for m_45379_ and multiplier 0.05.
        for (VillagerProfession prof : VillagerProfession.ALL) {
            Villager v = villager(false);
            v.m_34375_(v.m_7141_().m_35565_(prof));
            List<MerchantOffer> money = v.m_6616_().stream().filter(o -> o.m_45368_().m_150930_(ModItems.MONEY.get())).toList();
            if (prof == VillagerProfession.f_35585_) {
                assertTrue(money.isEmpty());
                continue;
            }
            assertEquals(1, money.size(), prof.toString());
            MerchantOffer o = money.get(0);
            assertTrue(o.m_45352_().m_150930_(Items.f_42415_));
            assertEquals(List.of(1, 4, 10, 2), List.of(o.m_45352_().m_41613_(), o.m_45368_().m_41613_(), o.m_45373_(), o.m_45379_()));
            assertEquals(0.05F, o.m_45378_());
        }
    }

    @Test
    void moneyTooltipIsGrayLineAboveOthers() {
        // The tooltip has two lines, the item name first, and the second is this text in gray.
        List<Component> lines = new ItemStack(ModItems.MONEY.get()).m_41651_(null, TooltipFlag.f_256752_);
        assertEquals(2, lines.size());
        assertEquals("L\u00e4sst Arbeiter 60% schneller arbeiten", lines.get(1).getString());
        assertEquals(ChatFormatting.GRAY, lines.get(1).m_7383_().m_131135_());
    }
}
