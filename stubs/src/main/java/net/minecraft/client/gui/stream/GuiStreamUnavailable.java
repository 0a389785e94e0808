package net.minecraft.client.gui.stream;

import net.minecraft.client.gui.GuiScreen;

// Stand-in for Minecraft's screen that says broadcasting is unavailable.
public class GuiStreamUnavailable extends GuiScreen {
}
