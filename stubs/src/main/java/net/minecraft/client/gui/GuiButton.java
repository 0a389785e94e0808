package net.minecraft.client.gui;

// Stand-in for Minecraft's button.
public class GuiButton {
    public int field_146127_k;
    public int field_146128_h;
    public int width;
    public final String label;

    /**
     * Takes no y position or height, unlike the game's constructors.
     */
    public GuiButton(int id, int x, int width, String label) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.width = width;
        this.label = label;
    }

    public void func_175211_a(int width) {
        this.width = width;
    }
}
