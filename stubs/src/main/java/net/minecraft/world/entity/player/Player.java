// Stand-in for net.minecraft.world.entity.player.Player (Minecraft 1.20.1).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final String name;
    // The stand-in keeps every message the player was shown, in order.
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public abstract boolean m_7500_();

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : super.m_21120_(hand);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.f_35974_[inventory.f_35977_] = stack;
        } else {
            super.m_21008_(hand, stack);
        }
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // Spawns the item at the player's own position with no throw motion or pickup delay, which
        // the game gives a dropped item.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    /**
     * The action-bar flag is ignored, and both kinds of message land in the same list. The game
     * shows them in different places.
     */
    public void m_5661_(Component message, boolean actionBar) {
        show(message);
    }

    @Override
    public void m_213846_(Component message) {
        show(message);
    }

    private void show(Component message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message.getString());
    }

    // interactOn: a right-click on an entity as the game makes it - interactAt, Forge's EntityInteract, then interact.
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        // The hit point is fixed at the middle of the entity's height. The game uses the point the
        // player aimed at.
        Vec3 hit = new Vec3(0.0, entity.m_6095_().m_20679_() / 2.0, 0.0);
        InteractionResult result = entity.m_7111_(this, hit, hand);
        if (result.m_19077_()) {
            return result;
        }
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        // Unlike the game, a result that does not consume the click is returned as it is, and the
        // held item's own use on a living entity is never tried.
        return entity.m_6096_(this, hand);
    }
}
