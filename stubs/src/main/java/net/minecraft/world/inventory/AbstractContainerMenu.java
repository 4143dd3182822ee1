// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu (Minecraft 1.20.1).
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
}
