// Stand-in for net.minecraft.world.level.block.FenceBlock (Minecraft 1.20.1).
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
}
