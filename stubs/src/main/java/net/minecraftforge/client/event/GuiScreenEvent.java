package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

// Stand-in for Forge's screen events: after a screen's initGui, and before a button's action.
public class GuiScreenEvent extends Event {
    public final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui) {
        this.gui = gui;
    }

    public static class InitGuiEvent {
        public static class Post extends GuiScreenEvent {
            public final List<GuiButton> buttonList;

            public Post(GuiScreen gui, List<GuiButton> buttonList) {
                super(gui);
                this.buttonList = buttonList;
            }
        }
    }

    /**
     * Pre carries no buttonList here, unlike Forge's ActionPerformedEvent.
     */
    public static class ActionPerformedEvent {
        public static class Pre extends GuiScreenEvent {
            public final GuiButton button;

            public Pre(GuiScreen gui, GuiButton button) {
                super(gui);
                this.button = button;
            }
        }
    }
}
