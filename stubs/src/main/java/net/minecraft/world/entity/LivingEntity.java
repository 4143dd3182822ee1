// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1 with Forge's tick event).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private LivingEntity lastHurtByMob;
    private float yHeadRot;
    public float f_20883_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = Objects.requireNonNull(DefaultAttributes.m_22297_(type), () -> "No attributes for " + type);
        supplier.values().forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(base)));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        // Only two attributes; Minecraft's living defaults also hold armour, knockback resistance
        // and more.
        return AttributeSupplier.m_22244_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.7D);
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        m_8107_();
    }

    // aiStep: runs the effects down.
    public void m_8107_() {
        Iterator<MobEffectInstance> it = effects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().m_19552_()) {
                it.remove();
            }
        }
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.get(attribute).m_22135_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public final float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        // No LivingHealEvent is posted, where Forge posts one first that can change or cancel the
        // amount.
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_20147_() || health <= 0.0F) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
        }
        // The whole amount is taken at once: Forge's attack and hurt events, armour, the hurt
        // cooldown and death are not handled here.
        m_21153_(health - amount);
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_147240_(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0 || length == 0) {
            return;
        }
        var old = m_20184_();
        // No knockback resistance or Forge knockback event applies, and y is lifted even in the
        // air, where Minecraft keeps y unchanged.
        m_20256_(new net.minecraft.world.phys.Vec3(old.f_82479_ / 2 - x / length * strength,
                Math.min(0.4, old.f_82480_ / 2 + strength), old.f_82481_ / 2 - z / length * strength));
    }

    public final boolean m_7292_(MobEffectInstance effect) {
        // Replaces any running instance and returns true; Minecraft merges with it and returns
        // whether anything changed.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    @Override
    public float m_6080_() {
        return yHeadRot;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128359_("Health", Float.toString(health));
        CompoundTag bases = new CompoundTag();
        attributes.forEach((attribute, instance) -> bases.m_128359_(attribute.m_22087_(), Double.toString(instance.m_22115_())));
        tag.m_128365_("Attributes", bases);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            health = Float.parseFloat(tag.m_128461_("Health"));
        }
        CompoundTag bases = tag.m_128469_("Attributes");
        attributes.forEach((attribute, instance) -> {
            if (bases.m_128441_(attribute.m_22087_())) {
                instance.m_22100_(Double.parseDouble(bases.m_128461_(attribute.m_22087_())));
            }
        });
    }
}
