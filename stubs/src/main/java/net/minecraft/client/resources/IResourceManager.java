package net.minecraft.client.resources;

// Stand-in for Minecraft's resource manager.
public interface IResourceManager {
}
