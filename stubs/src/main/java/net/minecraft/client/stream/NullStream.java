package net.minecraft.client.stream;

// Stand-in for Minecraft's stream that does nothing, used when streaming cannot run.
public class NullStream implements IStream {
    /**
     * The cause is dropped; Minecraft's keeps it.
     */
    public NullStream(Throwable cause) {
    }
}
