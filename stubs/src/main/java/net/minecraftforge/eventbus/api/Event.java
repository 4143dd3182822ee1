// Stand-in for net.minecraftforge.eventbus.api.Event (Forge 47).
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event can be cancelled here, while Forge throws for events not marked cancelable.
     */
    public void setCanceled(boolean cancel) {
        this.canceled = cancel;
    }
}
