// Stand-in for net.minecraft.client.KeyMapping (Minecraft 1.20.1).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final String name, category;

    /**
     * Stores only name and category; the game stores more.
     */
    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
    }

    public String m_90860_() { return name; }

    public String m_90858_() { return category; }
}
