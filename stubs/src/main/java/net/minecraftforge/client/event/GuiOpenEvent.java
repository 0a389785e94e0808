package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

// Stand-in for Forge's event before a screen opens; canceled, the screen does not open.
public class GuiOpenEvent extends Event {
    /**
     * Final here; in Forge a handler can replace the screen.
     */
    public final GuiScreen gui;

    public GuiOpenEvent(GuiScreen gui) {
        this.gui = gui;
    }
}
