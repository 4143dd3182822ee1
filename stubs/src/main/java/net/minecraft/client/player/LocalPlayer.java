// Stand-in for net.minecraft.client.player.LocalPlayer (Minecraft 1.20.1).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /**
     * Creative here means the instabuild ability, where the game reads the player's game mode.
     */
    @Override
    public boolean m_7500_() {
        return m_150110_().f_35937_;
    }
}
