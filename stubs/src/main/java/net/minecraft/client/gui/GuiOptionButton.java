package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

// Stand-in for Minecraft's button of one option.
public class GuiOptionButton extends GuiButton {
    private final GameSettings.Options option;

    /**
     * Takes no y position, unlike the game's constructor.
     */
    public GuiOptionButton(int id, int x, GameSettings.Options option, String label) {
        super(id, x, 150, label);
        this.option = option;
    }

    public GameSettings.Options func_146136_c() {
        return option;
    }
}
