// Stand-in for net.minecraft.client.renderer.ItemInHandRenderer (Minecraft 1.20.1).
package net.minecraft.client.renderer;

public class ItemInHandRenderer {}
