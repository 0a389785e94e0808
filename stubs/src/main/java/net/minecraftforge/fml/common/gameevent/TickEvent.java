package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

// Stand-in for FML's tick events, posted at the START and END of each tick.
public class TickEvent extends Event {
    public enum Phase {
        START, END
    }

    public final Phase phase;

    /**
     * Lacks Forge's type and side fields.
     */
    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
