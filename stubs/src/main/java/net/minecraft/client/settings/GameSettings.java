/*
 * Only snooperEnabled, realmsNotifications and the key_ lines of six bindings are read and written
 * here, where Minecraft's options.txt holds many more options and bindings.
 */
package net.minecraft.client.settings;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

// Stand-in for Minecraft's options, kept in options.txt in the game folder.
public class GameSettings {
    public boolean field_74355_t = true;
    public boolean field_183509_X = true;
    public KeyBinding field_152396_an = new KeyBinding("key.streamStartStop", 0, "key.categories.stream");
    public KeyBinding field_152397_ao = new KeyBinding("key.streamPauseUnpause", 0, "key.categories.stream");
    public KeyBinding field_152398_ap = new KeyBinding("key.streamCommercial", 0, "key.categories.stream");
    public KeyBinding field_152399_aq = new KeyBinding("key.streamToggleMic", 0, "key.categories.stream");
    public KeyBinding[] field_74324_K;
    private final File optionsFile;

    public GameSettings(Minecraft minecraft, File gameDir) {
        optionsFile = new File(gameDir, "options.txt");
        field_74324_K = new KeyBinding[] {
            new KeyBinding("key.forward", 17, "key.categories.movement"),
            new KeyBinding("key.chat", 20, "key.categories.multiplayer"),
            field_152396_an, field_152397_ao, field_152398_ap, field_152399_aq
        };
    }

    public void loadOptions() {
        if (!optionsFile.exists()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(optionsFile.toPath())) {
                String[] option = line.split(":", 2);
                if (option.length < 2) {
                    continue;
                }
                if (option[0].equals("snooperEnabled")) {
                    field_74355_t = Boolean.parseBoolean(option[1]);
                } else if (option[0].equals("realmsNotifications")) {
                    field_183509_X = Boolean.parseBoolean(option[1]);
                }
                for (KeyBinding keyBinding : field_74324_K) {
                    if (option[0].equals("key_" + keyBinding.func_151464_g())) {
                        keyBinding.func_151462_b(Integer.parseInt(option[1]));
                    }
                }
            }
        } catch (IOException e) {
            // A failure to read throws here; Minecraft logs a failure to load or save its options
            // instead of throwing it.
            throw new UncheckedIOException(e);
        }
        KeyBinding.func_74508_b();
    }

    public void saveOptions() {
        List<String> lines = new ArrayList<String>();
        lines.add("snooperEnabled:" + field_74355_t);
        lines.add("realmsNotifications:" + field_183509_X);
        for (KeyBinding keyBinding : field_74324_K) {
            lines.add("key_" + keyBinding.func_151464_g() + ":" + keyBinding.getKeyCode());
        }
        try {
            Files.write(optionsFile.toPath(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void func_74303_b() {
        saveOptions();
    }

    // Flips the option, as a click on its button does, and saves.
    public void setOptionValue(Options option, int value) {
        if (option == Options.SNOOPER_ENABLED) {
            field_74355_t = !field_74355_t;
        } else if (option == Options.REALMS_NOTIFICATIONS) {
            field_183509_X = !field_183509_X;
        }
        saveOptions();
    }

    public enum Options {
        SNOOPER_ENABLED, REALMS_NOTIFICATIONS;

        public int func_74381_c() {
            return ordinal();
        }
    }
}
