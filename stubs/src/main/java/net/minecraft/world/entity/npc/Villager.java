// Stand-in for net.minecraft.world.entity.npc.Villager (Minecraft 1.20.1).
package net.minecraft.world.entity.npc;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private VillagerData villagerData = new VillagerData(VillagerProfession.f_35585_, 1);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public VillagerData m_7141_() {
        return villagerData;
    }

    public void m_34375_(VillagerData data) {
        this.villagerData = data;
    }

    // The stand-in's villagers have no moods.
    public void m_35319_(int counter) {
    }

    // updateTrades: every listing of the profession at the villager's level, as VillagerTradesEvent left them.
    @Override
    protected void m_7604_() {
        // The game's villager picks at most two of these listings at random per level.
        Map<Integer, List<VillagerTrades.ItemListing>> trades = VillagerTrades.f_35627_.get(villagerData.m_35571_());
        if (trades != null && trades.get(villagerData.m_35576_()) != null) {
            for (VillagerTrades.ItemListing listing : trades.get(villagerData.m_35576_())) {
                MerchantOffer offer = listing.m_213663_(this, f_19796_);
                if (offer != null) {
                    m_6616_().add(offer);
                }
            }
        }
    }

    // mobInteract: on the server a villager with offers starts trading with the player.
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The game's checks for babies, sleepers and villagers already trading are skipped here.
        if (!m_9236_().f_46443_ && !m_6616_().isEmpty()) {
            m_7189_(player);
            // Passes level 1, where the game passes the villager's own level after adjusting
            // prices.
            m_45301_(player, m_5446_(), 1);
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    @Override
    protected void m_8058_(MerchantOffer offer) {
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
}
