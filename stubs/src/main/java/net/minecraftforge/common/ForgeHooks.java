// Stand-in for net.minecraftforge.common.ForgeHooks (Forge 47): the chat hook the server calls for each message.
package net.minecraftforge.common;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;

public class ForgeHooks {
    // The message to broadcast, or null when a listener cancelled it.
    @Nullable
    public static Component onServerChatSubmittedEvent(ServerPlayer player, String plain, Component message) {
        ServerChatEvent event = new ServerChatEvent(player, plain, message);
        return MinecraftForge.EVENT_BUS.post(event) ? null : event.getMessage();
    }
}
