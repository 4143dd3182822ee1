// Stand-in for net.minecraft.world.entity.Mob (Minecraft 1.20.1).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl();
    private LivingEntity target;
    private Entity holder;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        // Unlike the game's, this builder lacks the attack knockback attribute that mobs also get.
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D);
    }

    protected void m_8099_() {
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Unlike the game's mob, this ticks no move, look or jump control after navigation.
        if (!m_9236_().f_46443_ && !noAi) {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
            navigation.m_7638_();
        }
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public int m_8132_() {
        return 40;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean m_21525_() {
        return noAi;
    }

    public boolean m_21523_() {
        return holder != null;
    }

    @Nullable
    public Entity m_21524_() {
        return holder;
    }

    public void m_21463_(Entity holder, boolean sendPacket) {
        // The sendPacket argument is ignored here, while the game's mob sends a link packet with
        // it.
        this.holder = holder;
    }

    public void m_21455_(boolean sendPacket, boolean dropLead) {
        if (holder != null) {
            holder = null;
            // The lead drops on the client too and sendPacket is ignored, while the game drops it
            // only on the server.
            if (dropLead) {
                m_19983_(new ItemStack(Items.f_42655_));
            }
        }
    }

    public boolean m_6573_(Player player) {
        // The game's mob also refuses to be leashed if it is an enemy.
        return !m_21523_();
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    // interact: the game's own click on a mob, after Forge's EntityInteract event.
    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) {
            return InteractionResult.PASS;
        }
        if (m_21524_() == player) {
            m_21455_(true, !player.m_150110_().f_35937_);
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42655_) && m_6573_(player)) {
            m_21463_(player, true);
            stack.m_41774_(1);
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        // The game's mob also handles name tags before it reaches this call.
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("NoAI", noAi);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        noAi = tag.m_128471_("NoAI");
    }
}
