package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

// Stand-in for Minecraft's screen: its buttons, width and the action of a clicked button.
public class GuiScreen {
    public Minecraft mc;
    public List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    public int field_146294_l;

    public void initGui() {
    }

    protected void actionPerformed(GuiButton button) {
    }

    // A click goes to Forge first, which may cancel it.
    public void click(GuiButton button) {
        // No Post event follows the action, unlike Forge's.
        if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Pre(this, button))) {
            actionPerformed(button);
        }
    }
}
