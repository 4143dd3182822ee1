// Stand-in for net.minecraft.client.Options (Minecraft 1.20.1).
package net.minecraft.client;

public class Options {
    public KeyMapping[] f_92059_ = new KeyMapping[0];
}
