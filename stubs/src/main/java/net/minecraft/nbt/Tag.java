// Stand-in for net.minecraft.nbt.Tag (Minecraft 1.20.1).
package net.minecraft.nbt;

public interface Tag {
}
