// Stand-in for net.minecraft.world.entity.player.Inventory (Minecraft 1.20.1): the 36 main slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] f_35974_ = new ItemStack[36];
    public int f_35977_;

    public Inventory() {
        Arrays.fill(f_35974_, ItemStack.f_41583_);
    }

    public ItemStack m_36056_() {
        return f_35974_[f_35977_];
    }

    // add: fills matching stacks, then empty slots; false when something is left over in the stack.
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < f_35974_.length && !stack.m_41619_(); i++) {
            ItemStack slot = f_35974_[i];
            if (!slot.m_41619_() && slot.m_41720_() == stack.m_41720_()) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41764_(slot.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < f_35974_.length && !stack.m_41619_(); i++) {
            if (f_35974_[i].m_41619_()) {
                // Puts the whole remainder into the first empty slot. The game caps each slot at
                // the item's maximum stack size and spreads the rest over further slots.
                f_35974_[i] = stack.m_41777_();
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }

    public int m_18947_(Item item) {
        return Arrays.stream(f_35974_).filter(stack -> stack.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }
}
