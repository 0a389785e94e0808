package net.minecraft.client.gui.stream;

import net.minecraft.client.gui.GuiScreen;

// Stand-in for Minecraft's broadcast settings screen.
public class GuiStreamOptions extends GuiScreen {
}
