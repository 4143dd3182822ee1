// Stand-in for net.minecraft.network.chat.Style (Minecraft 1.20.1); only the colour is kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null);
    private final ChatFormatting color;

    Style(ChatFormatting color) {
        this.color = color;
    }

    public ChatFormatting m_131135_() {
        return color;
    }
}
