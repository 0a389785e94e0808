package net.minecraft.client.gui;

// Stand-in for Minecraft's controls screen.
public class GuiControls extends GuiScreen {
}
