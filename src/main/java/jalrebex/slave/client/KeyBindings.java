/*
 * Declares one in-game key mapping, bound by default to the P key, with a translation key for its
 * name and a category for the controls screen.
 */
package jalrebex.slave.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    public static final KeyMapping CHAIN_KEY = new KeyMapping(
            "key.hire_villager_worker.chain",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_P,
            "key.categories.hire_villager_worker");
}
