package net.minecraft.profiler;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's usage snooper: once started, it gathers its owner's stats.
public class PlayerUsageSnooper {
    private final Map<String, String> stats = new LinkedHashMap<String, String>();
    private final IPlayerUsage owner;
    private boolean running;

    public PlayerUsageSnooper(IPlayerUsage owner) {
        this.owner = owner;
    }

    /**
     * Stats are gathered once here; Minecraft's snooper also starts a timer that sends them to its
     * server again and again.
     */
    public void startSnooper() {
        running = true;
        owner.addServerTypeToSnooper(this);
        owner.addServerStatsToSnooper(this);
        addMemoryStatsToSnooper();
    }

    public boolean isSnooperRunning() {
        return running;
    }

    public boolean func_76468_d() {
        return isSnooperRunning();
    }

    public void func_76470_e() {
        running = false;
    }

    public void addMemoryStatsToSnooper() {
        addStatToSnooper("memory_total", Runtime.getRuntime().totalMemory());
    }

    public void addClientStat(String key, Object value) {
        stats.put(key, String.valueOf(value));
    }

    public void addStatToSnooper(String key, Object value) {
        stats.put(key, String.valueOf(value));
    }

    public Map<String, String> getCurrentStats() {
        return new LinkedHashMap<String, String>(stats);
    }
}
