package net.minecraft.client.gui;

// Stand-in for Minecraft's snooper settings screen.
public class GuiSnooper extends GuiScreen {
}
