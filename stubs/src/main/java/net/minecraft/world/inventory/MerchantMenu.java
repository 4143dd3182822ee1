// Stand-in for net.minecraft.world.inventory.MerchantMenu (Minecraft 1.20.1): the open trading screen.
package net.minecraft.world.inventory;

import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;

    public MerchantMenu(Merchant trader) {
        this.trader = trader;
    }

    public MerchantOffers m_40128_() {
        return trader.m_6616_();
    }
}
