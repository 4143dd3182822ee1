// Stand-in for net.minecraft.world.entity.npc.AbstractVillager (Minecraft 1.20.1).
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob implements Merchant {
    /**
     * Not saved with the entity, while the game's villager writes its offers to its tag.
     */
    private MerchantOffers offers;
    private Player tradingPlayer;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    @Override
    public MerchantOffers m_6616_() {
        if (offers == null) {
            offers = new MerchantOffers();
            m_7604_();
        }
        return offers;
    }

    @Override
    public void m_7189_(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    public boolean m_35306_() {
        return tradingPlayer != null;
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    protected abstract void m_8058_(MerchantOffer offer);

    protected abstract void m_7604_();
}
