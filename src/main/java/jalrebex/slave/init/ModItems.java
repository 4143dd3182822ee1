/*
 * Declares the mod's items in a deferred register: a spawn egg for THE_UNOWN and a "money" item
 * whose only custom behaviour is an extra grey tooltip line. The egg takes the RegistryObject
 * rather than the entity type itself, so the type is looked up lazily.
 */
package jalrebex.slave.init;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "hire_villager_worker");

    // Spawn Egg für The Unown
    public static final RegistryObject<Item> THE_UNOWN_SPAWN_EGG = ITEMS.register(
            "the_unown_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.THE_UNOWN, 0x88752E, 0x593D1B, new Item.Properties()));

    // Geld Item
    public static final RegistryObject<Item> MONEY = ITEMS.register("money", () ->
            new Item(new Item.Properties()) {
                @Override
                public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
                    // This line is added before the super call, so it comes before any lines the
                    // base class appends.
                    tooltip.add(Component.m_237113_("Lässt Arbeiter 60% schneller arbeiten").m_130940_(ChatFormatting.GRAY));
                    super.m_7373_(stack, level, tooltip, flag);
                }
            }
    );

    public static void register(IEventBus eventBus) {
        // Without this call neither item is registered, and calling get() on either RegistryObject
        // fails.
        ITEMS.register(eventBus);
    }
}
