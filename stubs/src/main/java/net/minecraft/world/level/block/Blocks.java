// Stand-in for net.minecraft.world.level.block.Blocks (Minecraft 1.20.1): the blocks the mod and its runs need.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block();
    public static final Block f_50069_ = new Block();
    public static final Block f_50132_ = new FenceBlock();
}
