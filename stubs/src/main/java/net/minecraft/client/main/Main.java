/*
 * Only --gameDir is read from the arguments, and no game loop runs here, so a tick happens only on
 * a typed tick command; Minecraft's Main parses its full option set and runs the game until it
 * quits.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.TreeSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiSnooper;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.client.stream.NullStream;
import net.minecraft.entity.Entity;
import net.minecraft.profiler.PlayerUsageSnooper;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;

// Stand-in for Minecraft's client start: the game, then typed commands and its state after each.
public class Main {
    public static void main(String[] args) throws Exception {
        File gameDir = new File(args[Arrays.asList(args).indexOf("--gameDir") + 1]);
        gameDir.mkdirs();
        Minecraft minecraft = new Minecraft(gameDir);
        minecraft.startGame();
        MinecraftServer server = null;
        print(minecraft, server);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            String argument = words.length > 1 ? words[1] : "";
            GuiScreen screen = screen(minecraft, argument);
            System.out.println("> " + line.trim());
            if (words[0].equals("tick")) {
                minecraft.runTick();
            } else if (words[0].equals("open") && screen != null) {
                minecraft.displayGuiScreen(screen);
            } else if (words[0].equals("click") && argument.matches("-?\\d+")) {
                click(minecraft.currentScreen, Integer.parseInt(argument));
            } else if (words[0].equals("shader") && !argument.isEmpty()) {
                minecraft.field_71460_t.loadShader(new ResourceLocation(argument));
            } else if (words[0].equals("entity")) {
                minecraft.field_71460_t.loadEntityShader(new Entity());
            } else if (words[0].equals("reload")) {
                minecraft.field_71460_t.onResourceManagerReload(null);
            } else if (words[0].equals("toggle") && argument.matches("SNOOPER_ENABLED|REALMS_NOTIFICATIONS")) {
                minecraft.field_71474_y.setOptionValue(GameSettings.Options.valueOf(argument), 1);
            } else if (words[0].equals("server")) {
                server = new MinecraftServer();
                server.tick();
            } else {
                System.out.println("unknown command: " + line.trim());
            }
            print(minecraft, server);
        }
    }

    private static GuiScreen screen(Minecraft minecraft, String name) {
        if (name.equals("menu")) {
            return new GuiMainMenu();
        } else if (name.equals("options")) {
            return new GuiOptions();
        } else if (name.equals("controls")) {
            return new GuiControls();
        } else if (name.equals("snooper")) {
            return new GuiSnooper();
        } else if (name.equals("stream")) {
            return GuiOptions.streamScreen(minecraft);
        }
        return null;
    }

    private static void click(GuiScreen screen, int id) {
        for (GuiButton button : screen.field_146292_n) {
            if (button.field_146127_k == id) {
                screen.click(button);
                return;
            }
        }
        System.out.println("no such button: " + id);
    }

    private static void print(Minecraft minecraft, MinecraftServer server) {
        System.out.println("screen: " + minecraft.currentScreen.getClass().getSimpleName());
        for (GuiButton button : minecraft.currentScreen.field_146292_n) {
            System.out.println("  button " + button.field_146127_k + " \"" + button.label + "\" x "
                + button.field_146128_h + " width " + button.width);
        }
        ShaderGroup shader = minecraft.field_71460_t.getDrawnShaderGroup();
        System.out.println("shader: " + (shader == null ? "none" : shader.location));
        System.out.println("stream: " + (minecraft.getStream() instanceof NullStream ? "NullStream" : "live"));
        System.out.println("client snooper: " + snooper(minecraft.func_71378_E()));
        if (server != null) {
            System.out.println("server snooper: " + snooper(server.getSnooper()));
        }
        GameSettings settings = minecraft.field_71474_y;
        System.out.println("settings: snooperEnabled " + settings.field_74355_t + ", realmsNotifications "
            + settings.field_183509_X);
        StringBuilder keys = new StringBuilder("key bindings:");
        for (KeyBinding keyBinding : settings.field_74324_K) {
            keys.append(' ').append(keyBinding.func_151464_g()).append('=').append(keyBinding.getKeyCode())
                .append(" (").append(keyBinding.func_151466_e()).append(')');
        }
        System.out.println(keys);
        System.out.println("key categories: " + new TreeSet<String>(KeyBinding.func_151467_c()));
    }

    private static String snooper(PlayerUsageSnooper snooper) {
        return (snooper.isSnooperRunning() ? "running" : "not running") + ", stats " + snooper.getCurrentStats();
    }
}
