package net.minecraft.client.gui;

// Stand-in for Minecraft's main menu, with Forge's Mods button beside the Realms button.
public class GuiMainMenu extends GuiScreen {
    @Override
    public void initGui() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, 200, "Options..."));
        field_146292_n.add(new GuiButton(6, field_146294_l / 2 - 100, 98, "Mods"));
        field_146292_n.add(new GuiButton(14, field_146294_l / 2 + 2, 98, "Minecraft Realms"));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        // A click on Mods does nothing here; Forge opens its mod list.
        if (button.field_146127_k == 0) {
            mc.displayGuiScreen(new GuiOptions());
        } else if (button.field_146127_k == 14) {
            // A blank screen stands for the Realms screen.
            mc.displayGuiScreen(new GuiScreen());
        }
    }
}
