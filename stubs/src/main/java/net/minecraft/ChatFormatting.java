// Stand-in for net.minecraft.ChatFormatting (Minecraft 1.20.1).
package net.minecraft;

public enum ChatFormatting {
    GRAY
}
