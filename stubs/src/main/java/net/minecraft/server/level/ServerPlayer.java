// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft 1.20.1).
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    // The stand-in has no game types: creative is the instabuild ability.
    @Override
    public boolean m_7500_() {
        return m_150110_().f_35937_;
    }
}
