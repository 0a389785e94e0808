/*
 * Checks the streaming changes on the shared game. Only two bindings remain and the four stream
 * bindings are unbound. A stream binding put back is removed when controls open and on each tick.
 * Key categories are rebuilt from what stays, the stream screens never open, and the client holds
 * a NullStream.
 */
package com.obrelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.stream.GuiStreamOptions;
import net.minecraft.client.gui.stream.GuiStreamUnavailable;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.stream.NullStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class NoTwitchTest {
    private static Minecraft minecraft;
    private static GameSettings settings;

    @BeforeClass
    public static void start() throws Exception {
        minecraft = Game.start();
        settings = minecraft.field_71474_y;
    }

    @Test
    public void streamKeyBindingsAreGone() {
        // Game.start bound the four stream keys to 64 through 67 in options.txt, yet only two
        // bindings remain.
        assertEquals("key.forward", settings.field_74324_K[0].func_151464_g());
        assertEquals("key.chat", settings.field_74324_K[1].func_151464_g());
        assertEquals(2, settings.field_74324_K.length);
        for (KeyBinding stream : new KeyBinding[] {settings.field_152396_an, settings.field_152397_ao,
            settings.field_152398_ap, settings.field_152399_aq}) {
            // -1 shows each stream binding lost the key read from the file.
            assertEquals(-1, stream.getKeyCode());
        }
        // No binding is left on key 64, the saved key of the first stream binding.
        assertNull("bound to 64 in options.txt", KeyBinding.byKeyCode(64));
    }

    @Test
    public void streamBindingPutBackGoesWhenControlsOpenAndAtEachTick() {
        KeyBinding[] kept = settings.field_74324_K;
        putBack(kept);
        minecraft.displayGuiScreen(new GuiControls());
        // Opening GuiControls must strip the appended binding, leaving the array contents from
        // before putBack.
        assertArrayEquals(kept, settings.field_74324_K);
        assertEquals(-1, settings.field_152396_an.getKeyCode());

        putBack(kept);
        minecraft.runTick();
        assertArrayEquals(kept, settings.field_74324_K);
    }

    @Test
    public void categoriesAreRebuiltFromTheBindingsThatStay() {
        putBack(settings.field_74324_K);
        KeyBinding.func_151467_c().add("key.categories.unused");
        minecraft.runTick();
        // Both added categories are gone, so the set is rebuilt from the remaining bindings rather
        // than kept.
        assertEquals(new HashSet<String>(Arrays.asList("key.categories.movement", "key.categories.multiplayer")),
            KeyBinding.func_151467_c());
    }

    @Test
    public void nullKeyBindingsBecomeEmpty() {
        KeyBinding[] kept = settings.field_74324_K;
        settings.field_74324_K = null;
        // A tick turns a null binding array into an empty one rather than failing.
        minecraft.runTick();
        assertEquals(0, settings.field_74324_K.length);
        // Restores the bindings and ticks once, so later tests on the shared game see the usual
        // array.
        settings.field_74324_K = kept;
        minecraft.runTick();
    }

    @Test
    public void streamScreensNeverOpen() {
        minecraft.displayGuiScreen(new GuiOptions());
        GuiScreen options = minecraft.currentScreen;
        assertNull(Game.button(options, 107));
        // The click and two direct opens of the stream screens all leave the options screen
        // current.
        options.click(new GuiButton(107, 0, 150, "Broadcast Settings..."));
        minecraft.displayGuiScreen(new GuiStreamOptions());
        minecraft.displayGuiScreen(new GuiStreamUnavailable());
        assertSame(options, minecraft.currentScreen);
    }

    @Test
    public void noStreamIsSetUp() {
        assertTrue(minecraft.getStream() instanceof NullStream);
    }

    /**
     * Makes a stream binding look put back: appends it to a copy of the array, binds it to 64,
     * calls KeyBinding.func_74508_b and re-adds its category, so each hook has something to
     * remove.
     */
    private static void putBack(KeyBinding[] kept) {
        KeyBinding[] withStream = Arrays.copyOf(kept, kept.length + 1);
        withStream[kept.length] = settings.field_152396_an;
        settings.field_152396_an.func_151462_b(64);
        KeyBinding.func_74508_b();
        KeyBinding.func_151467_c().add(settings.field_152396_an.func_151466_e());
        settings.field_74324_K = withStream;
    }
}
