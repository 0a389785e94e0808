package net.minecraftforge.fml.common.eventhandler;

// Stand-in for Forge's base event.
public class Event {
    private boolean canceled;

    /**
     * Any event may be canceled here; Forge throws unless the event is cancelable.
     */
    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
