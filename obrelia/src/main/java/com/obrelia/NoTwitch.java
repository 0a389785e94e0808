/*
 * Client-side mod that strips streaming controls from the game: it filters stream entries out of
 * the settings' key-binding array, cancels the two stream screens, and drops one button from the
 * options screen. Registering with the event bus in init is what activates the three handlers.
 * removeStreamKeybinds runs at init, at the end of every client tick and whenever the controls
 * screen opens, so the array is filtered again even if it is reassigned later.
 */
package com.obrelia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.stream.GuiStreamOptions;
import net.minecraft.client.gui.stream.GuiStreamUnavailable;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod(modid = NoTwitch.MOD_ID, name = NoTwitch.NAME, version = NoTwitch.VERSION, clientSideOnly = true, acceptedMinecraftVersions = "[1.8.9]")
public final class NoTwitch {

    public static final String MOD_ID = "notwitch";
    public static final String NAME = "NoTwitch";
    public static final String VERSION = "1";

    /**
     * Options-screen buttons are matched by this id alone, so any button there that shares it is
     * removed too.
     */
    private static final int STREAM_BUTTON_ID = 107;
    /**
     * Compared exactly, case-sensitively, against each binding's func_151464_g value.
     */
    private static final Set<String> STREAM_KEYS = new HashSet<>(Arrays.asList("key.streamStartStop", "key.streamPauseUnpause", "key.streamCommercial", "key.streamToggleMic"));

    @Mod.EventHandler
    public void init(final FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(this);
        removeStreamKeybinds();
    }

    @SubscribeEvent
    public void onClientTick(final TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases, so filtering only on END does the work
        // once per tick.
        if (event.phase == TickEvent.Phase.END) {
            removeStreamKeybinds();
        }
    }

    @SubscribeEvent
    public void onGuiOpen(final GuiOpenEvent event) {
        if (event.gui instanceof GuiControls) {
            removeStreamKeybinds();
        } else if (event.gui instanceof GuiStreamOptions || event.gui instanceof GuiStreamUnavailable) {
            // Cancelling the open event keeps either stream screen from being shown.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onGuiInit(final GuiScreenEvent.InitGuiEvent.Post event) {
        if (!(event.gui instanceof GuiOptions)) return;
        // An explicit iterator is needed because removing from buttonList inside a for-each loop
        // would throw ConcurrentModificationException.
        for (final Iterator<GuiButton> iterator = event.buttonList.iterator(); iterator.hasNext(); )
            if (isStreamButton(iterator.next())) iterator.remove();
    }

    /**
     * Checks if the given button is the stream button of the options screen.
     */
    private static boolean isStreamButton(final GuiButton button) {
        return button != null && button.field_146127_k == STREAM_BUTTON_ID;
    }

    /**
     * Removes the stream keybinds from the game's keybinds and unbinds the
     * stream keys held in the game settings.
     */
    private static void removeStreamKeybinds() {
        final Minecraft minecraft = Minecraft.func_71410_x();
        // Both null checks let this run harmlessly before the client or its settings exist.
        if (minecraft == null) return;
        final GameSettings settings = minecraft.field_71474_y;
        if (settings == null) return;
        // Replaces the settings array with the filtered copy, so a later pass finds no stream
        // entries and keeps the same contents.
        settings.field_74324_K = removeStreamKeybinds(settings.field_74324_K);
        disableKeybinds(settings.field_152396_an, settings.field_152397_ao, settings.field_152398_ap, settings.field_152399_aq);
    }

    private static KeyBinding[] removeStreamKeybinds(final KeyBinding[] keyBindings) {
        // A null array becomes an empty one, so this never stores null back into field_74324_K.
        if (keyBindings == null) return new KeyBinding[0];
        final List<KeyBinding> keptKeys = new ArrayList<>();
        for (final KeyBinding keyBinding : keyBindings) {
            // Matching entries get func_151462_b(-1) and are then dropped; the rest keep their
            // order.
            if (isStreamKeybind(keyBinding)) keyBinding.func_151462_b(-1);
            else keptKeys.add(keyBinding);
        }
        final KeyBinding[] result = keptKeys.toArray(new KeyBinding[keptKeys.size()]);
        // The category collection is rebuilt only after filtering so that it reflects just the
        // kept bindings.
        rebuildCategories(result);
        // Runs after every filter pass, even when nothing was removed.
        KeyBinding.func_74508_b();
        return result;
    }

    private static void disableKeybinds(final KeyBinding... keyBindings) {
        for (final KeyBinding keyBinding : keyBindings)
            if (keyBinding != null) keyBinding.func_151462_b(-1);
    }

    private static boolean isStreamKeybind(final KeyBinding keyBinding) {
        return keyBinding != null && STREAM_KEYS.contains(keyBinding.func_151464_g());
    }

    private static void rebuildCategories(final KeyBinding[] keyBindings) {
        // Clearing first means a category used only by removed bindings is no longer listed.
        KeyBinding.func_151467_c().clear();
        for (final KeyBinding keyBinding : keyBindings) KeyBinding.func_151467_c().add(keyBinding.func_151466_e());
    }
}
