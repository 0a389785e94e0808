package net.minecraftforge.fml.common.event;

// Stand-in for FML's init event, handed to each mod's @Mod.EventHandler methods at start.
public class FMLInitializationEvent {
}
