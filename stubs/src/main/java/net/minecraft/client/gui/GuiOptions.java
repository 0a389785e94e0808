package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.stream.GuiStreamOptions;
import net.minecraft.client.gui.stream.GuiStreamUnavailable;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.stream.NullStream;

// Stand-in for Minecraft's options screen.
public class GuiOptions extends GuiScreen {
    @Override
    public void initGui() {
        int x = field_146294_l / 2 - 155;
        GameSettings.Options realms = GameSettings.Options.REALMS_NOTIFICATIONS;
        field_146292_n.add(new GuiOptionButton(realms.func_74381_c(), x, realms, "Realms Notifications"));
        field_146292_n.add(new GuiButton(8675309, x, 150, "Super Secret Settings..."));
        field_146292_n.add(new GuiButton(104, x, 150, "Snooper Settings..."));
        field_146292_n.add(new GuiButton(107, x, 150, "Broadcast Settings..."));
        field_146292_n.add(new GuiButton(200, field_146294_l / 2 - 100, 200, "Done"));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button instanceof GuiOptionButton) {
            mc.field_71474_y.setOptionValue(((GuiOptionButton) button).func_146136_c(), 1);
        } else if (button.field_146127_k == 8675309) {
            mc.field_71460_t.activateNextShader();
        } else if (button.field_146127_k == 104) {
            mc.displayGuiScreen(new GuiSnooper());
        } else if (button.field_146127_k == 107) {
            mc.displayGuiScreen(streamScreen(mc));
        } else if (button.field_146127_k == 200) {
            mc.field_71474_y.saveOptions();
            mc.displayGuiScreen(new GuiMainMenu());
        }
    }

    // The screen that the Broadcast button opens: without a live stream, only its absence.
    public static GuiScreen streamScreen(Minecraft mc) {
        // Picks by the stream's type alone; the game's options screen asks the stream whether it
        // is ready before opening GuiStreamOptions.
        return mc.getStream() instanceof NullStream ? new GuiStreamUnavailable() : new GuiStreamOptions();
    }
}
