/*
 * Adds one extra offer to the first trade level of every villager profession except
 * VillagerProfession.f_35585_: one Items.f_42415_ for four ModItems.MONEY. The listing has no
 * random parts and reads nothing from the trader, so every offer it produces is the same.
 */
package jalrebex.slave.events;

import java.util.List;
import java.util.Map;

import jalrebex.slave.init.ModItems;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hire_villager_worker")
public class VillagerTradeEvents {

    @SubscribeEvent
    public static void onVillagerTradesEvent(VillagerTradesEvent event) {
        if (event.getType() == VillagerProfession.f_35585_) {
            return;
        }

        Map<Integer, List<VillagerTrades.ItemListing>> trades = event.getTrades();
        // Only the list under key 1 is changed; a profession with no entry for 1 gets nothing, and
        // no list is created for it.
        List<VillagerTrades.ItemListing> level1Trades = trades.get(1);

        if (level1Trades != null) {
            level1Trades.add(new DiamondForMoneyTrade());
        }
    }

    private static class DiamondForMoneyTrade implements VillagerTrades.ItemListing {

        /**
         * Neither trader nor rand is read, so the offer is identical for any villager and any
         * roll.
         */
        @Override
        public MerchantOffer m_213663_(Entity trader, RandomSource rand) {
            // Wir nehmen einen festen Preis von 1 Diamant
            ItemStack price = new ItemStack(Items.f_42415_, 1);

            // Wir geben das Geld-Item als Belohnung
            ItemStack reward = new ItemStack(ModItems.MONEY.get(), 4);

            return new MerchantOffer(
                    price,          // Benötigtes Item
                    reward,         // Erhaltenes Item
                    10,             // Maximale Verwendungen
                    2,              // XP-Belohnung
                    0.05f           // Preisanpassung
            );
        }
    }
}
