// Stand-in for net.minecraft.world.entity.npc.VillagerData (Minecraft 1.20.1); the villager type is left out.
package net.minecraft.world.entity.npc;

public class VillagerData {
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerProfession profession, int level) {
        this.profession = profession;
        // The level is stored as given, where the game's VillagerData raises any level below 1 to
        // 1.
        this.level = level;
    }

    public VillagerProfession m_35571_() {
        return profession;
    }

    public int m_35576_() {
        return level;
    }

    public VillagerData m_35565_(VillagerProfession profession) {
        return new VillagerData(profession, level);
    }
}
