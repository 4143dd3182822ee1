// Stand-in for net.minecraft.world.item.trading.Merchant (Minecraft 1.20.1).
package net.minecraft.world.item.trading;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;

public interface Merchant {
    void m_7189_(@Nullable Player player);

    MerchantOffers m_6616_();

    /**
     * Title and level are ignored, and no screen is opened.
     */
    default void m_45301_(Player player, Component title, int level) {
        player.f_36096_ = new MerchantMenu(this);
    }
}
