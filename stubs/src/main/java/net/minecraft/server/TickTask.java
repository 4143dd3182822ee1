// Stand-in for net.minecraft.server.TickTask (Minecraft 1.20.1).
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    /**
     * The tick is dropped; Minecraft keeps it.
     */
    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
