package net.minecraft.profiler;

// Stand-in for Minecraft's owner of a usage snooper: the client or the server.
public interface IPlayerUsage {
    /**
     * Minecraft's also declares isSnooperEnabled.
     */
    void addServerStatsToSnooper(PlayerUsageSnooper playerSnooper);

    void addServerTypeToSnooper(PlayerUsageSnooper playerSnooper);
}
