// Stand-in for net.minecraft.world.entity.ai.attributes.DefaultAttributes (Minecraft 1.20.1 with Forge's additions).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    // Filled by the game for its own types and by EntityAttributeCreationEvent for the mods'.
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        SUPPLIERS.put(EntityType.f_20492_, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5D).m_22268_(Attributes.f_22277_, 48.0D).m_22265_());
        SUPPLIERS.put(EntityType.f_20520_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 8.0D).m_22268_(Attributes.f_22279_, 0.23D).m_22265_());
        SUPPLIERS.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
    }

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        return SUPPLIERS.get(type);
    }
}
