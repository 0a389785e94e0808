package com.obrelia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

// The game, started once per JVM as the start does, on a game folder whose options turn on all
// that the mods turn off.
final class Game {
    static final File OPTIONS = new File("target/game/options.txt");
    private static Minecraft minecraft;

    static synchronized Minecraft start() throws Exception {
        // Built once per JVM, so all test classes share one client and its mods.
        if (minecraft == null) {
            OPTIONS.getParentFile().mkdirs();
            Files.write(OPTIONS.toPath(), Arrays.asList("snooperEnabled:true", "realmsNotifications:true",
                "key_key.streamStartStop:64", "key_key.streamPauseUnpause:65", "key_key.streamCommercial:66",
                "key_key.streamToggleMic:67"));
            minecraft = new Minecraft(OPTIONS.getParentFile());
            minecraft.startGame();
        }
        return minecraft;
    }

    static GuiButton button(GuiScreen screen, int id) {
        for (GuiButton button : screen.field_146292_n) {
            if (button.field_146127_k == id) {
                return button;
            }
        }
        return null;
    }

    static String options() throws Exception {
        return new String(Files.readAllBytes(OPTIONS.toPath()), "UTF-8");
    }

    /**
     * Turns the flag on before each step: a tick saves the options at most once a second, and a
     * mod's init saves at once and so restarts the second.
     */
    static void assertSavesThrottled(Runnable setFlag, Runnable initMod) throws Exception {
        // Waiting over a second lets saves from earlier tests in the shared JVM leave the throttle
        // window.
        Thread.sleep(1100);
        assertEquals("first tick after a second", true, saveOnTick(setFlag));
        assertEquals("second tick at once", false, saveOnTick(setFlag));
        // This is 700 ms after the tick save and still inside its window, so the file present
        // after init must come from the forced save.
        Thread.sleep(700);
        OPTIONS.delete();
        setFlag.run();
        initMod.run();
        assertEquals("init saves at once", true, OPTIONS.exists());
        // This is 500 ms after the init save, so a tick save here would show that init did not
        // restart the window.
        Thread.sleep(500);
        assertEquals("tick within a second of the init", false, saveOnTick(setFlag));
    }

    private static boolean saveOnTick(Runnable setFlag) {
        OPTIONS.delete();
        setFlag.run();
        minecraft.runTick();
        return OPTIONS.exists();
    }
}
