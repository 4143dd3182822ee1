// Stand-in for net.minecraft.world.food.FoodProperties (Minecraft 1.20.1): the nutrition alone.
package net.minecraft.world.food;

public class FoodProperties {
    private final int nutrition;

    public FoodProperties(int nutrition) {
        this.nutrition = nutrition;
    }

    public int m_38744_() {
        return nutrition;
    }
}
