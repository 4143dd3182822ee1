// Stand-in for net.minecraft.world.item.Items (Minecraft 1.20.1): the items the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item.Properties());
    public static final Item f_41870_ = register("white_wool", new Item.Properties());
    public static final Item f_42383_ = register("iron_sword", tool());
    public static final Item f_42385_ = register("iron_pickaxe", tool());
    public static final Item f_42388_ = register("diamond_sword", tool());
    public static final Item f_42390_ = register("diamond_pickaxe", tool());
    public static final Item f_42393_ = register("netherite_sword", tool());
    public static final Item f_42395_ = register("netherite_pickaxe", tool());
    public static final Item f_42398_ = register("stick", new Item.Properties());
    public static final Item f_42406_ = register("bread", food(5));
    public static final Item f_42410_ = register("apple", food(4));
    public static final Item f_42415_ = register("diamond", new Item.Properties());
    public static final Item f_42420_ = register("wooden_sword", tool());
    public static final Item f_42422_ = register("wooden_pickaxe", tool());
    public static final Item f_42425_ = register("stone_sword", tool());
    public static final Item f_42427_ = register("stone_pickaxe", tool());
    public static final Item f_42430_ = register("golden_sword", tool());
    public static final Item f_42432_ = register("golden_pickaxe", tool());
    public static final Item f_42436_ = register("golden_apple", food(4));
    public static final Item f_42583_ = register("rotten_flesh", food(4));
    public static final Item f_42616_ = register("emerald", new Item.Properties());
    public static final Item f_42655_ = register("lead", new Item.Properties());

    /**
     * Tools get only a stack size of one, with no durability, tier or attack values. Each item
     * here is a plain Item, not the game's sword, pickaxe or lead classes.
     */
    private static Item.Properties tool() {
        return new Item.Properties().m_41487_(1);
    }

    private static Item.Properties food(int nutrition) {
        return new Item.Properties().m_41489_(new FoodProperties(nutrition));
    }

    private static Item register(String name, Item.Properties properties) {
        Item item = new Item(properties);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
