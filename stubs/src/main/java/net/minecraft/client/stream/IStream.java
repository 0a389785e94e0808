package net.minecraft.client.stream;

// Stand-in for Minecraft's Twitch stream.
public interface IStream {
}
