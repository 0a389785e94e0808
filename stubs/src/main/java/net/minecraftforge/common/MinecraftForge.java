package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

// Stand-in for Forge's entry point: the one bus that mods register on.
public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
