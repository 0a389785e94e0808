package net.minecraft.server;

import net.minecraft.profiler.IPlayerUsage;
import net.minecraft.profiler.PlayerUsageSnooper;

// Stand-in for Minecraft's server: a tick starts its own usage snooper when that is enabled.
public class MinecraftServer implements IPlayerUsage {
    private final PlayerUsageSnooper snooper = new PlayerUsageSnooper(this);
    private int ticks;

    public PlayerUsageSnooper getSnooper() {
        return snooper;
    }

    /**
     * A tick here only counts and may start the snooper; Minecraft's server tick also runs its
     * worlds and network.
     */
    public void tick() {
        ticks++;
        if (isSnooperEnabled() && !snooper.isSnooperRunning()) {
            snooper.startSnooper();
        }
    }

    public boolean isSnooperEnabled() {
        return true;
    }

    @Override
    public void addServerStatsToSnooper(PlayerUsageSnooper playerSnooper) {
        playerSnooper.addStatToSnooper("ticks", ticks);
    }

    @Override
    public void addServerTypeToSnooper(PlayerUsageSnooper playerSnooper) {
        playerSnooper.addStatToSnooper("server_type", getClass().getSimpleName());
    }
}
