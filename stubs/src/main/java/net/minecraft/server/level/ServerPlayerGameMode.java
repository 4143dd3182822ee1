// Stand-in for net.minecraft.server.level.ServerPlayerGameMode (Minecraft 1.20.1).
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    // useItemOn: a right-click on a block - Forge's RightClickBlock, then the held item's useOn.
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit))) {
            return InteractionResult.PASS;
        }
        // Goes straight to the item, where Minecraft first lets the clicked block handle the
        // click.
        return stack.m_41661_(new UseOnContext(player, hand, hit));
    }
}
